package app.core;

/** The edit that sets the selection to start..end (clamped to the text). */
public final class RangeHighlight implements EditCommand {
    public final int start, end;

    public RangeHighlight(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(EditBuffer buffer) {
        int length = buffer.text.length();
        android.text.Selection.setSelection(buffer.text, MathUtil.clamp(start, 0, length), MathUtil.clamp(end, 0, length));
    }
}
