/*
 * Converts a value between two paired float tables by delegating to Alignments.interpolate.
 * unscale reads the value against fromSpValues with toDpValues as the result table, and scale
 * makes the same call with the tables swapped. Instances are compared, hashed and printed by the
 * contents of the arrays.
 */
package app.core;

import java.util.Arrays;

// converts between scaled pixels and density independent pixels
public final class FontScaleConverter implements Scaler {

    final public float[] fromSpValues;
    final public float[] toDpValues;

    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {

        // Lengths of 3 and 4, or two empty arrays, throw IllegalArgumentException; nothing else
        // about the values, such as their order, is checked.
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            throw new IllegalArgumentException("Array lengths must match and be nonzero");
        }

        // The arrays are stored without copying, so changing them afterwards changes conversions,
        // equals and hashCode.
        this.fromSpValues = fromSpValues;
        this.toDpValues = toDpValues;
    }

    // converts density independent pixel to scaled pixel
    @Override public final float scale(float f) {
        return Alignments.interpolate(f, this.toDpValues, this.fromSpValues);
    }

    // Converts scaled pixel to density independent pixel
    @Override public final float unscale(float f) {
        return Alignments.interpolate(f, this.fromSpValues, this.toDpValues);
    }

    @Override public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof FontScaleConverter)) return false;
        FontScaleConverter other = (FontScaleConverter) obj;
        return Arrays.equals(this.fromSpValues, other.fromSpValues)
                && Arrays.equals(this.toDpValues, other.toDpValues);
    }

    @Override public final int hashCode() {
        return Arrays.hashCode(this.fromSpValues) * 31 + Arrays.hashCode(this.toDpValues);
    }

    @Override public final String toString() {
        return "FontScaleConverter{"
                + "fromSpValues=" + Arrays.toString(this.fromSpValues)
                + ", toDpValues=" + Arrays.toString(this.toDpValues) + '}';
    }
}
