package app.core;

/** Something whose drawn or computed content can be marked stale. */
public interface Invalidatable {
    void invalidate();
}
