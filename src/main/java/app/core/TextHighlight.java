package app.core;

import android.text.Selection;

/**
 * The edit that commits text over the composition (or else the selection). The cursor goes
 * newCursorPosition - 1 past the text's end when positive, newCursorPosition before its start otherwise.
 */
public final class TextHighlight implements EditCommand {
    public final String text;
    public final int newCursorPosition;

    public TextHighlight(String text, int newCursorPosition) {
        this.text = text;
        this.newCursorPosition = newCursorPosition;
    }

    @Override
    public void apply(EditBuffer buffer) {
        TextBuffer b = buffer.text;
        boolean composing = buffer.compositionStart != -1;
        int s = composing ? buffer.compositionStart : Selection.getSelectionStart(b);
        int e = composing ? buffer.compositionEnd : Selection.getSelectionEnd(b);
        if (s < 0 || e < 0) s = e = b.length();
        int from = Math.min(s, e);
        b.replace(from, Math.max(s, e), text);
        buffer.compositionStart = buffer.compositionEnd = -1;
        int cursor = newCursorPosition > 0 ? from + text.length() + newCursorPosition - 1 : from + newCursorPosition;
        cursor = MathUtil.clamp(cursor, 0, b.length());
        Selection.setSelection(b, cursor);
    }
}
