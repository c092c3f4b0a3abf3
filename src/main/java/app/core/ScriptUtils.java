package app.core;

/** Checks and conversions of the script engine. */
public final class ScriptUtils {
    public static ScriptContext requireScope(ScriptContext scope) {
        if (scope == null) throw new NullPointerException("scope");
        return scope;
    }

    /** ToInt32: NaN and infinities give 0, other numbers are truncated and wrapped to 32 bits. */
    public static int toIntValue(Double value) {
        double d = value;
        return Double.isNaN(d) || Double.isInfinite(d) ? 0 : (int) (long) d;
    }
}
