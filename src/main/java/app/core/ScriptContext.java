package app.core;

import java.util.HashMap;

/** The scope a script runs in: its variables, falling back to the enclosing scope. */
public final class ScriptContext implements ValueStore {
    public final ScriptContext parent;
    public final HashMap<String, ScriptValue> variables = new HashMap<>();

    public ScriptContext(ScriptContext parent) {
        this.parent = parent;
    }

    @Override
    public boolean contains(String name) {
        return variables.containsKey(name) || parent != null && parent.contains(name);
    }

    /** Null when no scope defines the name. */
    @Override
    public ScriptValue lookup(String name) {
        if (variables.containsKey(name)) return variables.get(name);
        return parent != null ? parent.lookup(name) : null;
    }

    /** Defines the name in this scope. */
    @Override
    public void put(String name, ScriptValue value) {
        variables.put(name, value);
    }

    /** Sets the name in the scope that defines it, else in this one. */
    public void assign(String name, ScriptValue value) {
        if (!variables.containsKey(name) && parent != null && parent.contains(name)) parent.assign(name, value);
        else variables.put(name, value);
    }
}
