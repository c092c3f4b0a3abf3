package app.core;

import java.util.HashMap;

/** The mutable state of an event (name, time and parameters); triggers work on it and may be rolled back to a copy. */
public final class StateObject implements Cloneable {
    public String name;
    public long timestamp;
    public HashMap<String, Object> params = new HashMap<>();

    @Override
    public Object clone() {
        StateObject copy = new StateObject();
        copy.name = name;
        copy.timestamp = timestamp;
        copy.params = new HashMap<>(params);
        return copy;
    }
}
