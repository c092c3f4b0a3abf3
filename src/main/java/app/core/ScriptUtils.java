package app.core;

/** Checks and number conversion of the script engine (toIntValue is the Java twin of ReaderUtils.toInt32). */
public final class ScriptUtils {
    public static ScriptContext requireScope(ScriptContext scope) {
        if (scope == null) throw new NullPointerException("scope");
        return scope;
    }

    /** ToInt32: NaN and infinities give 0, other numbers are truncated towards zero and wrapped to 32 bits. */
    public static int toIntValue(Double value) {
        double d = value;
        return Double.isNaN(d) || Double.isInfinite(d) ? 0 : (int) (long) (d % 4.294967296E9);
    }
}
