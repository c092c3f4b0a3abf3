package app.core;

/** Moves a reader to a page. */
public interface NavigationTarget {
    void invoke(int page);
}
