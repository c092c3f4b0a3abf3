package app.core;

/** Number formatting of geometry toString()s. */
public final class FloatProgression {
    /** The value with one decimal. */
    public static String formatDecimal(float value) {
        return String.format(java.util.Locale.ROOT, "%.1f", value);
    }
}
