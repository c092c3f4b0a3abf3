package app.core;

import java.util.HashMap;

/** A script object: named properties. */
public class ScriptObject implements ScriptValue {
    public final HashMap<String, ScriptValue> properties = new HashMap<>();

    /** UNDEFINED for a missing property. */
    public ScriptValue get(String key) {
        ScriptValue value = properties.get(key);
        return value != null ? value : UNDEFINED;
    }

    @Override
    public String toText() {
        return "[object Object]";
    }
}
