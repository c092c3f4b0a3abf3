package app.core;

/** A decay animation: where a value moving at a velocity comes to rest. */
public interface DecaySpec {
    float targetValue(float initialValue, float initialVelocity);
}
