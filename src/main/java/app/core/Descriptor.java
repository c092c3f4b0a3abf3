package app.core;

/** A callable that a callable reference describes. */
public interface Descriptor {
}
