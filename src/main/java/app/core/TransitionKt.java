package app.core;

/** updateTransition and its animateFloat. */
public final class TransitionKt {
    /** The remembered transition, sent towards target. */
    public static TransitionState rememberTransition(Object target, String label, Composer composer, int changed, int defaults) {
        Object value = composer.rememberedValue();
        if (value == ComposerEmpty.EMPTY) {
            value = new TransitionState(target);
            composer.updateRememberedValue(value);
        }
        TransitionState transition = (TransitionState) value;
        transition.stateHolder.setValue(target);
        Checks.sideEffect(transition::settle, composer);
        return transition;
    }

    /** A Float of the transition, moving to target (its value in the target state) along spec. */
    public static FloatTransition animateTransitionFloat(TransitionState transition, Float initial, Float target, AnimationSpec spec, Composer composer) {
        Object value = composer.rememberedValue();
        if (value == ComposerEmpty.EMPTY) {
            value = new FloatTransition(transition, initial);
            composer.updateRememberedValue(value);
        }
        ((FloatTransition) value).animateTo(target, spec);
        return (FloatTransition) value;
    }
}
