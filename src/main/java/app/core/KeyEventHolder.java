package app.core;

import android.view.KeyEvent;

/** A key event as the key-input nodes receive it. */
public final class KeyEventHolder {
    public final KeyEvent nativeEvent;

    public KeyEventHolder(KeyEvent nativeEvent) {
        this.nativeEvent = nativeEvent;
    }
}
