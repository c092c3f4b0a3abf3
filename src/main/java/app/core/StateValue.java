package app.core;

/** A state that can be read. */
public interface StateValue {
    Object getValue();
}
