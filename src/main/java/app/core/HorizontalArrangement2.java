/*
 * Arrangement that places content horizontally using an Alignment with no margin, and compares and
 * hashes by that alignment.
 */
package app.core;

public final class HorizontalArrangement2 implements Arrangement {
    public final Alignment alignment;

    public HorizontalArrangement2(Alignment alignment) {
        this.alignment = alignment;
    }

    @Override // app.core.Arrangement
    public final int position(Density2 density, long j, int i, LayoutDirection layoutDirection) {
        // i2 is taken from the high 32 bits of j.
        int i2 = (int) (j >> 32);
        if (i < i2) {
            // When i is smaller than i2, the alignment's result is clamped to 0..i2-i, so the
            // content never leaves the available space.
            return MathUtil.clamp(this.alignment.align(i, i2, layoutDirection), 0, i2 - i);
        }
        // Otherwise both layout directions reduce to round((i2 - i) / 2), which is zero or
        // negative; for example i2 = 100 and i = 120 gives -10.
        return Math.round(((layoutDirection == LayoutDirection.Ltr ? 0.0f : 0.0f * (-1)) + 1) * ((i2 - i) / 2.0f));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof HorizontalArrangement2) && this.alignment.equals(((HorizontalArrangement2) obj).alignment);
    }

    public final int hashCode() {
        // Integer.hashCode(0) is 0, so the hash depends only on the alignment's bias, in line with
        // equals comparing alignments.
        return Integer.hashCode(0) + (Float.hashCode(this.alignment.bias) * 31);
    }

    public final String toString() {
        return "Horizontal(alignment=" + this.alignment + ", margin=0)";
    }
}
