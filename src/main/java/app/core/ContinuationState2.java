package app.core;

/** Marker of every function value (the no-argument function type extends it). */
public interface ContinuationState2 {
}
