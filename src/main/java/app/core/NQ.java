package app.core;

/** A text field's value: its text and its selection (packed TextRange). */
public final class NQ {
    public final TextValue text;
    public final long selection;

    public NQ(TextValue text, long selection) {
        this.text = text;
        this.selection = selection;
    }
}
