package app.core;

/** Animated colour states of the toggles. */
public final class ProgressIndicator {
    public static StateValue animateColor(long color, AnimationSpec spec, Composer composer, int changed, int defaults) {
        return AnimatedColorState.animateColor(color, spec, composer, changed, defaults);
    }
}
