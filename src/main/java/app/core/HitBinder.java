package app.core;

/** Binds the search hit at an index (the reader view model hands it to the host). */
public interface HitBinder {
    void bind(int index);
}
