package app.core;

import java.util.HashMap;

/** The scope a script runs in: its variables. */
public final class ScriptContext {
    public final ScriptContext parent;
    public final HashMap<String, ScriptValue> variables = new HashMap<>();

    public ScriptContext(ScriptContext parent) {
        this.parent = parent;
    }
}
