package app.core;

/** How content comes in when it becomes visible. */
public final class EnterTransition {
    public final TransitionParts spec;

    public EnterTransition(TransitionParts parts) {
        this.spec = parts;
    }

    /** Both transitions together; where both have a part, this one's wins. */
    public EnterTransition plus(EnterTransition other) {
        return new EnterTransition(spec.plus(other.spec));
    }
}
