package app.core;

/** A function of one argument. */
public interface Function1 extends ContinuationState2 {
    Object invoke(Object arg);
}
