package app.core;

/** The semantic role of a clickable (0 button, 1 checkbox, ...). */
public final class ClickAction {
    public final int value;

    public ClickAction(int value) {
        this.value = value;
    }
}
