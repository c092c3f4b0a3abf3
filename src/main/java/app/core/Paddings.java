package app.core;

/** Packed constraints as text layout compares and prints them. */
public final class Paddings {
    public static boolean areEqual(long a, long b) {
        return a == b;
    }

    public static String describe(long constraints) {
        return "Constraints(" + Long.toHexString(constraints) + ")";
    }
}
