package app.core;

/** Colour model ids: the component count in the high 32 bits, the model in the low 32. */
public final class ColorSpaces {
    public static final long RGB_MODEL = 3L << 32;

    public static boolean sameModel(long a, long b) {
        return a == b;
    }
}
