package app.core;

/** A velocity: x and y floats packed in a long (x in the high half). */
public final class PT {
    public final long packedValue;

    public PT(long packedValue) {
        this.packedValue = packedValue;
    }

    /** A copy with x and y replaced; bit 1 of mask keeps x, bit 2 keeps y. */
    public static long copy(long velocity, float x, float y, int mask) {
        if ((mask & 1) != 0) x = Float.intBitsToFloat((int) (velocity >> 32));
        if ((mask & 2) != 0) y = Float.intBitsToFloat((int) velocity);
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }
}
