package app.core;

/** Packed integer offsets. */
public final class RY {
    /** x and y as an IntOffset (x in the high 32 bits). */
    public static long k(int x, int y) {
        return BaseLayerView.packSize(x, y);
    }

    /** A packed float Offset rounded to an IntOffset. */
    public static long B(long offset) {
        return k(Math.round(Float.intBitsToFloat((int) (offset >> 32))), Math.round(Float.intBitsToFloat((int) offset)));
    }
}
