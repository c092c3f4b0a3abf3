package app.core;

/** Owns a suspend function of two packed values, re-entered by StateContinuation. */
public interface EJ {
    Object x(long first, long second, ContinuationBase continuation);
}
