/*
 * Implementers supply density and font scale; all other methods are defaults built from those two.
 */
package app.core;

/** Pixel density and font scale, and the dp/sp/px conversions built on them. */
public interface Density2 {
    float getDensity();
    default float density() { return getDensity(); }

    float getFontScale();
    default float fontScale() { return getFontScale(); }

    /**
     * Stores dp over font scale as raw float bits in the low half, with bit 32 set as a tag; 16 at
     * font scale 2 stores 8.0.
     */
    default long toSpValue(float dp) {
        return 4294967296L | (Float.floatToRawIntBits(dp / getFontScale()) & 0xFFFFFFFFL);
    }
    default long toTextUnit(float px) { return toSpValue(px / getDensity()); }

    /**
     * The int cast drops the tag, so toTextUnit then spToPx gives back the original px.
     */
    default float spToPx(long sp) {
        return Float.intBitsToFloat((int) sp) * getFontScale() * getDensity();
    }
    default float textUnitToPx(long sp) { return spToPx(sp); }

    default float toPx(float dp) {
        return dp * getDensity();
    }

    default float dpToPx(float dp) { return toPx(dp); }

    default float toPxFloat(float dp) {
        return dp * getDensity();
    }

    default float toDp(int px) {
        return px / getDensity();
    }
    default float pxToDp(int px) { return toDp(px); }

    default int roundToPx(float dp) {
        float px = dp * getDensity();
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }
}
