/*
 * Holds a ripple color that is always ColorValue.unspecified. Equality uses ColorValue.isEqual,
 * and the text form reports rippleAlpha as null.
 */
package app.core;

public final class RippleConfiguration {
    public final long color = ColorValue.unspecified;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RippleConfiguration) && ColorValue.isEqual(this.color, ((RippleConfiguration) obj).color);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = ColorValue.hashSeed;
        // The hash is Long.hashCode of the color times 31.
        return Long.hashCode(this.color) * 31;
    }

    @Override
    public final String toString() {
        return "RippleConfiguration(color=" + ColorValue.toStringValue(this.color) + ", rippleAlpha=null)";
    }
}
