package app.core;

/** Keyboard options of a text field: keyboardType 2 asks for a number keyboard. */
public final class KeyboardConfig {
    public final int keyboardType;

    public KeyboardConfig(int keyboardType, int mask) {
        this.keyboardType = keyboardType;
    }
}
