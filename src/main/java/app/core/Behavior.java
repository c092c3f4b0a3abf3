package app.core;

/** Marks the multi-role classes MultiTypeHelper and MultiTypeSpec. */
public interface Behavior {
}
