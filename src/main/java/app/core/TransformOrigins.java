package app.core;

/** Transform origins of graphics layers: DEFAULT is the centre (0.5, 0.5), two packed float fractions. */
public final class TransformOrigins {
    public static final int KIND = 0;
    public static final long DEFAULT = ((long) Float.floatToRawIntBits(0.5f) << 32) | (Float.floatToRawIntBits(0.5f) & 0xFFFFFFFFL);
}
