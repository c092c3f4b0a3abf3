package app.core;

/** The axis a list or a scroll runs along. */
public enum Orientation {
    Vertical, Horizontal
}
