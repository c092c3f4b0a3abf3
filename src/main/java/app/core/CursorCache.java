package app.core;

/** The cursor's x kept across up and down moves of a text selection (null when unset). */
public final class CursorCache {
    public Float cachedX;
}
