package app.core;

/** Marker of the snapshot collection types. */
public interface ObservableList {
}
