package app.core;

/** Animates a fling's approach to its snap target, stepping through onStep. */
public interface ApproachAnimator {
    Object onAnimateScroll(ScrollTarget scope, float velocity, float initialVelocity, Function1 onStep, Continuation continuation);
}
