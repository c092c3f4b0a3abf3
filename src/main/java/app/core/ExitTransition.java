package app.core;

/** How content goes out when it stops being visible. */
public final class ExitTransition {
    public final TransitionParts spec;

    public ExitTransition(TransitionParts parts) {
        this.spec = parts;
    }

    /** Both transitions together; where both have a part, this one's wins. */
    public ExitTransition plus(ExitTransition other) {
        return new ExitTransition(spec.plus(other.spec));
    }
}
