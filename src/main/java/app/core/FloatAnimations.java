package app.core;

/** animateFloatAsState: a Float state moving to its target along a spec. */
public final class FloatAnimations {
    public static StateValue animateFloat(float target, AnimationSpec spec, String label, Composer composer, int changed, int defaults) {
        return AnimatedValue.animate(target, spec, composer);
    }
}
