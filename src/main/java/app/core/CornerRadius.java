/*
 * Helpers for a corner radius stored as two floats packed into one long, with accessors for the
 * two halves and a readable string form.
 */
package app.core;

public abstract class CornerRadius {
   public static final int ZERO_INDEX = 0;
   public static final long ZERO;

   static {
      long zero = BaseLayerView.packFloats(0.0F, 0.0F);
      ZERO = zero;
   }

   public static final boolean isEqual(long first, long second) {
      return first == second;
   }

   /**
    * The x radius is read from the high 32 bits as raw float bits.
    */
   public static final float getX(long value) {
      return Float.intBitsToFloat((int)(value >> 32));
   }

   /**
    * The y radius is read from the low 32 bits, masked so that sign extension cannot leak in.
    */
   public static final float getY(long value) {
      return Float.intBitsToFloat((int)(value & 0xffffffffL));
   }

   /**
    * Equal halves print as circular, otherwise as elliptical; a NaN half never equals itself, so
    * it always takes the elliptical form.
    */
   public static String format(long value) {
      float x = getX(value);
      float y = getY(value);
      String text;
      if (x == y) {
         text = "CornerRadius.circular(" + FloatProgression.formatDecimal(getX(value)) + ")";
      } else {
         text = "CornerRadius.elliptical(" + FloatProgression.formatDecimal(getX(value)) + ", " + FloatProgression.formatDecimal(getY(value)) + ")";
      }

      return text;
   }
}
