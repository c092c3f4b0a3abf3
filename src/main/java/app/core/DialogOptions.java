package app.core;

/** The properties of a dialog window (DialogProperties); the Excel column dialog passes flags 3. */
public final class DialogOptions {
    public final int flags;

    public DialogOptions(int flags) {
        this.flags = flags;
    }
}
