package app.core;

/** A typed view of an annotated map. */
public interface TypedMap {
}
