package app.core;

/** Fading transitions: content fades in or out along spec. */
public final class Transitions {
    public static EnterTransition fadeIn(AnimationSpec spec, int mask) {
        return new EnterTransition(new TransitionParts(spec, null, null, null, null, 0));
    }

    public static ExitTransition fadeOut(AnimationSpec spec, int mask) {
        return new ExitTransition(new TransitionParts(spec, null, null, null, null, 0));
    }
}
