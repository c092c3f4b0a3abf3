package app.core;

/** An integer size packed in a long: width in the high 32 bits. */
public final class Sizes {
    public final long value;
    public final long packed;

    public Sizes(long packed) {
        this.value = packed;
        this.packed = packed;
    }

    public static boolean equal(long a, long b) {
        return a == b;
    }
}
