package app.core;

/** The slide of an enter or exit transition: its offset and its spec. */
public final class TweenAnimation {
    public final FloatAnimationMapper slideOffset;
    public final TimeSpec animationSpec;

    public TweenAnimation(FloatAnimationMapper slideOffset, TimeSpec animationSpec) {
        this.slideOffset = slideOffset;
        this.animationSpec = animationSpec;
    }
}
