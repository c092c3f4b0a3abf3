package app.core;

/** The text a text field edits and its composing region (-1 when there is none). */
public final class EditBuffer {
    public final TextBuffer text = new TextBuffer("");
    public int compositionStart = -1, compositionEnd = -1;

    public void setComposition(int start, int end) {
        compositionStart = start;
        compositionEnd = end;
    }
}
