package app.core;

/** The slide of an enter or exit transition: its offset and its spec. */
public final class TweenAnimation {
    public final FloatAnimationMapper function;
    public final TimeSpec animationSpec;

    public TweenAnimation(FloatAnimationMapper slideOffset, TimeSpec animationSpec) {
        this.function = slideOffset;
        this.animationSpec = animationSpec;
    }
}
