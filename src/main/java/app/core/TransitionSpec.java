package app.core;

/** The segment a transition is running: from its current state to its target state. */
public interface TransitionSpec {
    Object getFromState();

    Object getToState();
}
