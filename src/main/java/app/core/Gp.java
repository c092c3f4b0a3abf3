package app.core;

/** IntOffset arithmetic. */
public final class Gp {
    /** The sum of two IntOffsets. */
    public static long c(long a, long b) {
        return RY.k((int) (a >> 32) + (int) (b >> 32), (int) a + (int) b);
    }
}
