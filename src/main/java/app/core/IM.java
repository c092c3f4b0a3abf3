package app.core;

/** The owner of a suspending animateTo(target, velocity, block) that a TransitionContinuation re-enters. */
public interface IM {
    Object c(Object target, float velocity, Object block, ContinuationBase continuation);
}
