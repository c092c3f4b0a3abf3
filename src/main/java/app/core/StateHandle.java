package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** A saved-state handle: the values restored for a screen, by key. */
public final class StateHandle {
    public final Map<String, Object> values;

    public StateHandle() {
        this(new LinkedHashMap<>());
    }

    public StateHandle(Map<String, Object> values) {
        this.values = values;
    }
}
