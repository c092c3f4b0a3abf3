package app.core;

/** The value a keyed context element carries. */
public interface ElementValue {
}
