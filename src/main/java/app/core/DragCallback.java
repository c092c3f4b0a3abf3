package app.core;

/** A function of three arguments. */
public interface DragCallback extends ContinuationState2 {
    Object invoke(Object first, Object second, Object third);
}
