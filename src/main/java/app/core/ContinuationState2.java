package app.core;

/** Marker of every function type. */
public interface ContinuationState2 {
}
