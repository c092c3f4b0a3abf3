package app.core;

/** The bounds entry of one selectable of a selection layout. */
public final class dK {
}
