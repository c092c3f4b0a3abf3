package app.core;

/** Marker of the read-only collection and iterator types. */
public interface ObservableSet {
}
