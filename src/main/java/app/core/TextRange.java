/*
 * Wraps a range packed into a long, with start in the high 32 bits and end in the low 32. The
 * static helpers work on the raw long, and the wrapper's equality, hash and text use the same
 * packed value.
 */
package app.core;

public final class TextRange {
    public static final int EMPTY = 0;
    public final long packed;
    public static final long ZERO = ColorUtils.packPair(0, 0);

    public TextRange(long j) {
        this.packed = j;
    }

    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }

    public static final boolean isCollapsed(long j) {
        // True when start equals end, which means the length is 0.
        return ((int) (j >> 32)) == ((int) (j & 4294967295L));
    }

    public static final int getLength(long j) {
        // Independent of order: packed (7, 3) gives max 7, min 3 and length 4, and isReversed is
        // true because start 7 exceeds end 3.
        return getMax(j) - getMin(j);
    }

    public static final int getMax(long j) {
        int i = (int) (j >> 32);
        int i2 = (int) (j & 4294967295L);
        return i > i2 ? i : i2;
    }

    public static final int getMin(long j) {
        int i = (int) (j >> 32);
        int i2 = (int) (j & 4294967295L);
        return i > i2 ? i2 : i;
    }

    public static final boolean isReversed(long j) {
        if (((int) (j >> 32)) > ((int) (j & 4294967295L))) {
            return true;
        }
        return false;
    }

    /**
     * Prints start then end in stored order, for example TextRange(7, 3).
     */
    public static String toText(long j) {
        StringBuilder sb = new StringBuilder();
        sb.append("TextRange(");
        sb.append((int) (j >> 32));
        sb.append(", ");
        return StringFormat.closeWithInt(sb, (int) (j & 4294967295L), ')');
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another TextRange holding the identical long, so a reversed range differs
        // from its forward form.
        if (!(obj instanceof TextRange) || this.packed != ((TextRange) obj).packed) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        return toText(this.packed);
    }
}
