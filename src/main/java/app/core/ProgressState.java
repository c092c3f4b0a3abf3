package app.core;

/** A step counter: the current step and the number of steps. */
public final class ProgressState {
    public Integer current = 0, total = 0;
}
