package app.core;

import android.text.Layout;
import java.text.BreakIterator;

/** The result of laying out text: its input, its lines, its size, and the queries on them. */
public final class TextLayout {
    /** What was laid out (read as layoutInput and as input). */
    public final TextLayoutInput layoutInput, input;
    /** The lines (also read as info). */
    public final LayoutLines lines, info;
    public final LineMetrics metrics;
    public final long size;

    public TextLayout(TextLayoutInput layoutInput, LayoutLines lines, long size) {
        this.layoutInput = input = layoutInput;
        this.lines = info = lines;
        this.metrics = lines;
        this.size = size;
    }

    private Layout layout() {
        return lines.layout;
    }

    public int getLineForOffset(int offset) {
        return layout().getLineForOffset(offset);
    }

    public int getLineStart(int line) {
        return layout().getLineStart(line);
    }

    /** The line's end offset; with visibleEnd, before trailing spaces. */
    public int getLineEnd(int line, boolean visibleEnd) {
        return visibleEnd ? layout().getLineVisibleEnd(line) : layout().getLineEnd(line);
    }

    public float getLineLeft(int line) {
        return layout().getLineLeft(line);
    }

    public float getLineRight(int line) {
        return layout().getLineRight(line);
    }

    public float lineLeft(int line) {
        return getLineLeft(line);
    }

    public float lineRight(int line) {
        return getLineRight(line);
    }

    public TextDirection getDirectionAt(int offset) {
        return layout().isRtlCharAt(offset) ? TextDirection.Rtl : TextDirection.Ltr;
    }

    /** The word around offset as a packed range (start in the high 32 bits, end in the low). */
    public long getWordBoundary(int offset) {
        String text = layoutInput.text.text;
        BreakIterator words = BreakIterator.getWordInstance();
        words.setText(text);
        int o = Math.min(offset, text.length());
        int end = o == text.length() ? o : words.following(o);
        int start = end == 0 ? 0 : words.preceding(end);
        return BaseLayerView.packSize(start, end);
    }

    /** A zero-width rectangle from the top to the bottom of the line at the cursor's position. */
    public Bitmap2 getCursorRect(int offset) {
        int line = getLineForOffset(offset);
        float x = layout().getPrimaryHorizontal(offset);
        return new Bitmap2(x, layout().getLineTop(line), x, layout().getLineBottom(line));
    }
}
