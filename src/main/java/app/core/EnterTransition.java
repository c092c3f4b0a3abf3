package app.core;

/** How content comes in when it becomes visible. */
public final class EnterTransition {
    public final TransitionParts parts;

    public EnterTransition(TransitionParts parts) {
        this.parts = parts;
    }
}
