package app.core;

/** The parts of an enter or exit transition; only the slide is used here. */
public final class TransitionParts {
    public final TweenAnimation slide;

    public TransitionParts(Object fade, TweenAnimation slide, Object changeSize, Object scale, Object extra, int mask) {
        this.slide = slide;
    }
}
