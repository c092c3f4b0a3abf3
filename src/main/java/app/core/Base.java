package app.core;

/** Base of a flow component, with an optional context. */
public abstract class Base {
    public final Object context;

    public Base(Object context) {
        this.context = context;
    }
}
