package app.core;

/** The text of an edit buffer: an Editable that the input method edits. */
public final class TextBuffer extends android.text.SpannableStringBuilder {
    public TextBuffer(CharSequence text) {
        super(text);
    }
}
