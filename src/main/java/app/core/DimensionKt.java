package app.core;

/** Text unit values: a unit type (Sp = 1) in the high 32 bits and the float value in the low 32. */
public final class DimensionKt {
    public static final long SP = 4294967296L;

    public static long pack(float value, long type) {
        return type | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    public static long sp(int value) {
        return pack(value, SP);
    }

    public static long toSp(int value) {
        return sp(value);
    }
}
