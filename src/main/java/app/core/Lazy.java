package app.core;

/** A value computed by its initializer on first use, then kept. */
public final class Lazy {
    private Action2 initializer;
    private Object value;

    public Lazy(Action2 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
