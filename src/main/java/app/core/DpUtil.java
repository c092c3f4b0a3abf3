package app.core;

/** Dp value helpers. */
public final class DpUtil {
    /** Equality of dp values that also holds for two NaN (unspecified) values. */
    public static boolean isEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
