package app.core;

/** A colour value (ARGB in the high 32 bits, see ColorUtils.b) boxed, and its channel helpers. */
public final class ColorValue {
    /** No colour: the caller's default applies. */
    public static final long unspecified = 16L, UNSPECIFIED = unspecified;
    public static final long DEFAULT = ColorUtils.b(0xFF000000);
    /** White and transparent, under the names ThemeKt reads. */
    public static final long c = ColorUtils.b(0xFFFFFFFF), f = 0L, g = unspecified;
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }

    /** value under the name ReaderBridge.kt reads (color). */
    public long getColor() {
        return value;
    }

    /** Read (and discarded) by MultiTypeHelper.color(). */
    public static int defaultIndex;
    /** Read (and discarded) by RippleConfiguration.hashCode(). */
    public static int hashSeed;

    public static float alpha(long color) {
        return (color >>> 56 & 0xFF) / 255f;
    }

    public static float red(long color) {
        return (color >>> 48 & 0xFF) / 255f;
    }

    public static float green(long color) {
        return (color >>> 40 & 0xFF) / 255f;
    }

    public static float blue(long color) {
        return (color >>> 32 & 0xFF) / 255f;
    }

    /** color with its alpha replaced. */
    public static long withAlpha(float alpha, long color) {
        return (color & 0x00FFFFFFFFFFFFFFL) | (long) Math.round(alpha * 255) << 56;
    }

    public static boolean isEqual(long a, long b) {
        return a == b;
    }
    public static boolean c(long a, long b) { return a == b; }

    public static String toStringValue(long color) {
        return "Color(" + red(color) + ", " + green(color) + ", " + blue(color) + ", " + alpha(color) + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorValue && ((ColorValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return toStringValue(value);
    }
}
