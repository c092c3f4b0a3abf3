package app.core;

/** Runs a decay animation towards a snap target. */
public final class DecayAnimations {
    /**
     * Moves by the distance the decay covers from state (at most targetOffset) in one step through
     * onStep, then leaves the state at rest there.
     */
    public static Object animateDecay(ScrollTarget scope, float targetOffset, AnimationStates state, DecaySpec spec, Function1 onStep, Continuation continuation) {
        float decay = spec.targetValue(state.value, state.velocity) - state.value;
        float delta = Math.abs(decay) > Math.abs(targetOffset) ? targetOffset : decay;
        onStep.invoke(delta);
        state.value += delta;
        state.velocity = 0f;
        return new AnimationOutcome(targetOffset - delta, state);
    }
}
