package app.core;

/** The scroll scope an approach animation scrolls. */
public interface ScrollTarget {
}
