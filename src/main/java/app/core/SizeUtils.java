package app.core;

/** A float size packed in a long (see BaseLayerView.packFloats): width in the high 32 bits. */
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
}
