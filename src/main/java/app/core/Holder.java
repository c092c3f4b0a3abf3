package app.core;

/** A mutable reference that a task and its callbacks share. */
public final class Holder {
    public Object value;
}
