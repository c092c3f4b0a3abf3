package app.core;

/** A selection range mapped over a selection layout. */
public final class Zw {
}
