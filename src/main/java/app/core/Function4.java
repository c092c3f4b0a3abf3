package app.core;

/** A function of four arguments. */
public interface Function4 extends ContinuationState2 {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
