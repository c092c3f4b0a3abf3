package app.core;

/** A callback taking an int. */
public interface IntCallback {
    void invoke(int value);
}
