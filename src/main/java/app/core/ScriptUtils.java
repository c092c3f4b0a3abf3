package app.core;

/** Checks of the script engine (numbers convert with ReaderUtils.toInt32). */
public final class ScriptUtils {
    public static ScriptContext requireScope(ScriptContext scope) {
        if (scope == null) throw new NullPointerException("scope");
        return scope;
    }
}
