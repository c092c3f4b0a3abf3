package app.core;

/** A function of no arguments. */
public interface Action2 extends ContinuationState2 {
    Object invoke();
}
