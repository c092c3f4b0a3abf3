package app.core;

/** Owns a suspend function of two values, re-entered by SuspendContinuation. */
public interface SuspendFunction {
    Object call(Object first, Object second, SuspendContinuation continuation);
}
