package app.core;

/** A function of two arguments. */
public interface Function2 extends ContinuationState2 {
    Object invoke(Object first, Object second);
}
