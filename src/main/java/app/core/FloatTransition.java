/*
 * A Float animated value that adds itself to its transition's animations when built, and asks that
 * transition to settle when it ends.
 */
package app.core;

/** A Float animation of a transition. */
public class FloatTransition extends AnimatedValue {
    final TransitionState transition;

    public FloatTransition(TransitionState transition, Float value) {
        super(value);
        this.transition = transition;
        transition.animations.add(this);
    }

    @Override
    protected void onEnd() {
        transition.settle();
    }
}
