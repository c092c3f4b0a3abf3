package app.core;

/** A cache that can be cleared. */
public interface Clearable {
}
