package app.core;

/** Creates the indication node that draws the press, hover and focus states of an interaction source. */
public interface ListenerFactory {
    Listener create(ListState interactionSource);
}
