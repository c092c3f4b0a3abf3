package app.core;

/** Converts font sizes between sp and dp, where the two need not be proportional. */
public interface Scaler {
    float scale(float value);

    float unscale(float value);
}
