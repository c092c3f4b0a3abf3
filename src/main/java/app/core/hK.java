package app.core;

/** A selection range of a selection layout. */
public final class hK {
}
