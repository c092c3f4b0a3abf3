package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A measurement flag (boolean, long or string). No flag service is reached here, so get() gives
 * the default. pendingCount is the process-wide flag cache version.
 */
public final class BooleanFlag {
    public static final AtomicInteger pendingCount = new AtomicInteger();
    public final String name;
    public final Object defaultValue;

    public BooleanFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        return defaultValue;
    }

    /** The override when one is given, else the flag's value. */
    public Object get(Object override) {
        return override != null ? override : get();
    }
}
