package app.core;

/** A handler kept across a suspension of SuspendContinuation. */
public interface StepHandler {
}
