/*
 * Size-related values for implementers. Each implementer supplies a min size, a max size and a
 * border width. The defaults supply fixed floats, Float.MAX_VALUE as the unbounded size, and a 48
 * by 48 pair packed into a long by IconButtonHelper.packSize.
 */
package app.core;

public interface SizeDefaults {

    public long getMinSize();

        public long getMaxSize();

        public float getBorderWidth();

        public default float getDefaultCornerRadius() {
            return 2.0F;
        }

        public default float getDefaultMaxSize() {
            return 16.0F;
        }

        public default float getUnboundedSize() {
            return Float.MAX_VALUE;
        }

		public default long getDefaultPadding() {
            return IconButtonHelper.packSize((float)48, (float)48);
        }
}
