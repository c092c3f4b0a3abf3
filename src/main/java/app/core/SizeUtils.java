package app.core;

/** A float size (or offset) packed in a long (see BaseLayerView.packFloats): width (x) in the high 32 bits. */
public final class SizeUtils {
    public final long value;

    public SizeUtils(long value) {
        this.value = value;
    }

    public static float width(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float height(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    public static boolean equalsSize(long a, long b) {
        return a == b;
    }
    // Names the callers also use: an offset packs x and y the same way.
    public static float x(long packed) { return width(packed); }
    public static float y(long packed) { return height(packed); }
    public static long pack(float width, float height) { return BaseLayerView.packFloats(width, height); }
}
