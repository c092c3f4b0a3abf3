package app.core;

/** A text field's current text layout. */
public final class TextInput {
    public final TextLayout layout;

    public TextInput(TextLayout layout) {
        this.layout = layout;
    }
}
