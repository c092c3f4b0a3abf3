package app.core;

/** How content goes out when it stops being visible. */
public final class ExitTransition {
    public final TransitionParts parts;

    public ExitTransition(TransitionParts parts) {
        this.parts = parts;
    }
}
