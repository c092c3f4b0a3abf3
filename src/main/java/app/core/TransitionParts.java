package app.core;

/** The parts of an enter or exit transition: the fade's spec and the slide (size and scale are not used here). */
public final class TransitionParts {
    public final Object fade;
    public final TweenAnimation track;

    public TransitionParts(Object fade, TweenAnimation slide, Object changeSize, Object scale, Object extra, int mask) {
        this.fade = fade;
        this.track = slide;
    }

    /** These parts, each missing one taken from other. */
    TransitionParts plus(TransitionParts other) {
        return new TransitionParts(fade != null ? fade : other.fade, track != null ? track : other.track, null, null, null, 0);
    }
}
