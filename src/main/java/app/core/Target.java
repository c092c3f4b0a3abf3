package app.core;

/** The target of a descriptor. */
public interface Target {
}
