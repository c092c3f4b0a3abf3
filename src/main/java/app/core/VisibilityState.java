package app.core;

/** A job as a completion handler sees it. */
public interface VisibilityState {
    boolean isVisible();
}
