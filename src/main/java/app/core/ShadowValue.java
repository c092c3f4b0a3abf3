/*
 * Holds a text shadow as a value that compares and hashes by its colour, offset and blur radius.
 */
package app.core;

/** A text shadow: colour, offset (packed floats) and blur radius. */
public final class ShadowValue {
    /**
     * NONE has zero offset and zero blur, so nothing is moved or blurred.
     */
    public static final ShadowValue NONE = new ShadowValue(ColorUtils.b(0xFF000000), 0L, 0f);
    public final long color, offset;
    public final float blurRadius;

    public ShadowValue(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ShadowValue)) return false;
        ShadowValue o = (ShadowValue) other;
        // Compares the same three fields that hashCode hashes, which keeps equal shadows at equal
        // hashes.
        return color == o.color && offset == o.offset && blurRadius == o.blurRadius;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(color, offset, blurRadius);
    }
}
