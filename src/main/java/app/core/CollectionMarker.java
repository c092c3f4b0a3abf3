package app.core;

/** Marker of the read-only list types. */
public interface CollectionMarker {
}
