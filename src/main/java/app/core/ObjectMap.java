package app.core;

import java.util.HashMap;

/** A map sized for its expected count. */
public final class ObjectMap extends HashMap {
    public ObjectMap(int capacity) {
        super(capacity);
    }

    @Override
    public ObjectIterable values() {
        return new ObjectIterable(super.values());
    }
}
