/*
 * Cursor and selection logic over one text value and its layout. Most moves compute a new offset
 * from the layout or the text and store it as a collapsed range through setSelection. Offsets read
 * from the selection are mostly passed through selectionListener.checkStart, and computed ones
 * through checkEnd. selectionCache.cachedX holds the horizontal position for offsetByLines so
 * repeated line moves keep their column, and the word, offset and line-start moves reset it.
 */
package app.core;

import java.util.List;

import app.core.NQ;
import app.core.TextRange;

public final class TextSelectionController {
    public final IndexRange selectionListener;
    public final TextValue text;
    public final long initialSelection;
    public final TextLayout layout;
    public final NQ state;
    public final LayoutResultHolder layoutInput;
    public final CursorCache selectionCache;
    public final TextValue visibleText;
    // Packed range: high 32 bits hold the start, low 32 bits the end offset.
    public long selection;

    /**
     * Snapshots text and selection from tfv. visibleText is the same object as text, and layout is
     * null when no holder is given.
     */
    public TextSelectionController(NQ tfv, IndexRange getContentOffsets, LayoutResultHolder tlrh, CursorCache cursorCache) {
        this.selectionListener = getContentOffsets;
        this.layoutInput = tlrh;
        this.selectionCache = cursorCache;
        this.text = tfv.text;
        this.layout = tlrh != null ? tlrh.layout : null;
        this.initialSelection = tfv.selection;
        this.selection = this.initialSelection;
        this.visibleText = this.text;
        this.state = tfv;
    }

    /**
     * For a collapsed selection, the provider's result becomes a one-element list, or null if it
     * returns null. Otherwise a fixed pair is returned: a TextHighlight and a RangeHighlight built
     * from the selection's min.
     */
    public final List getSelectionHighlights(Function1 highlightProvider) {
        if (TextRange.isCollapsed(this.selection)) {
            EditCommand highlight = (EditCommand) highlightProvider.invoke(this);
            if (highlight != null) {
                return ListUtils.listOf(highlight);
            }
            return null;
        }
        return ListUtils.listOf(new EditCommand[]{new TextHighlight("", 0), new RangeHighlight(TextRange.getMin(this.selection), TextRange.getMin(this.selection))});
    }

    public final Integer getCursorOffset() {
        int index;
        TextLayout layout = this.layout;
        if (layout == null) {
            return null;
        }
        // Takes the selection's max end, finds its line, and returns that line's end as reported
        // by getLineEnd with true.
        index = TextRange.getMax(this.selection);
        selectionListener.checkStart(index);
        index = layout.getLineEnd(layout.getLineForOffset(index), true);
        selectionListener.checkEnd(index);
        return index;
    }

    /**
     * Scans forward from the cursor. It takes the end, in the low 32 bits, of the word boundary at
     * the index clamped to length - 1, and steps one character and retries while that end is not
     * past the index. At or past the text length it returns the length; a cursor at 3 inside a
     * word ending at 5 yields 5.
     */
    public final Integer findNextWordBoundary() {
        TextLayout layout = this.layout;
        if (layout == null) return null;
        int index = getCursorIndex();
        while (true) {
            int i;
            int length;
            if (index >= this.text.text.length()) {
                i = this.text.text.length();
            } else {
                int len = this.visibleText.text.length();
                len--;
                length = (Integer.compare(len, index) < 0) ? len : index;
                long w = layout.getWordBoundary(length);
                int empty = TextRange.EMPTY;
                i = (int) (w & 0xffffffffL);
                if (i <= index) {
                    index++;
                    continue;
                } else {
                    this.selectionListener.checkEnd(i);
                }
            }
            return i;
        }
    }

    /**
     * Backward mirror of the forward scan: takes the word start from the high 32 bits and steps
     * back while it is not before the index. At or below 0 it returns 0.
     */
    public final Integer findPreviousWordBoundary() {
        TextLayout layout = this.layout;
        if (layout == null) return null;
        int index = getCursorIndex();
        while (true) {
            int end;
            int length;
            if (index <= 0) {
                end = 0;
            } else {
                int len = this.visibleText.text.length();
                len--;
                length = (Integer.compare(len, index) < 0) ? len : index;
                long w = layout.getWordBoundary(length);
                int empty = TextRange.EMPTY;
                end = (int) (w >> 32);
                if (end >= index) {
                    index--;
                    continue;
                } else {
                    this.selectionListener.checkEnd(end);
                }
            }
            return end;
        }
    }

    /**
     * True whenever the direction at the cursor is anything other than TextDirection.Rtl,
     * including when there is no layout.
     */
    public final boolean isCursorRtl() {
        return (this.layout != null ? this.layout.getDirectionAt(getCursorIndex()) : null) != TextDirection.Rtl;
    }

    public final int offsetByLines(TextLayout layout, int i) {
        int pos = getCursorIndex();
        CursorCache c = this.selectionCache;
        if (c.cachedX == null) {
            c.cachedX = layout.getCursorRect(pos).x;
        }
        int line = layout.getLineForOffset(pos) + i;
        if (line < 0) {
            return 0;
        }
        LayoutLines fs = layout.lines;
        if (line >= fs.lineCount) {
            return this.visibleText.text.length();
        }
        // Probes one unit above the line's bottom, so the point falls inside the target line
        // rather than on its lower border.
        float lineCenterY = fs.getLineBottom(line) - 1;
        Number x = c.cachedX;
        Checks.checkNotNull(x);
        float xVal = x.floatValue();
        // When cachedX lies at or beyond the line's right edge (isCursorRtl true) or at or before
        // its left edge (false), the line end is returned without a hit test.
        if (this.isCursorRtl() && xVal >= layout.getLineRight(line) || !this.isCursorRtl() && xVal <= layout.getLineLeft(line)) {
            return layout.getLineEnd(line, true);
        }
        int o = fs.getOffsetForPosition(ReaderUtils.packFloatPair(x.floatValue(), lineCenterY));
        this.selectionListener.checkEnd(o);
        return o;
    }

    /**
     * Reads the cursor from the original state's selection, not this.selection. The bounds between
     * the two anchors, or Bitmap2.EMPTY if either is missing, supply a height, and the cursor
     * rect's y is shifted by i times that height and hit-tested back to an offset. With height 400
     * and i = -1, the probe lands 400 above the cursor.
     */
    public final int offsetAtPosition(LayoutResultHolder tlrh, int i) {
        Bitmap2 bitmap = tlrh.startAnchor != null ?
                        (tlrh.endAnchor != null ? tlrh.endAnchor.localBoundsOf(tlrh.startAnchor, true) : null) : null;
        if (bitmap == null) {
            bitmap = Bitmap2.EMPTY;
        }
        int empty = TextRange.EMPTY;
        int start = (int) (this.state.selection & 0xffffffffL);
        selectionListener.checkStart(start);
        TextLayout layout = tlrh.layout;
        Bitmap2 p = layout.getCursorRect(start);
        float charWidth = SizeUtils.height(ColorUtils.packSize(bitmap.getWidth(), bitmap.getHeight()));
        float dy = (float) i * charWidth;
        long packed = ReaderUtils.packFloatPair(p.x, p.y + dy);
        int gs = layout.lines.getOffsetForPosition(packed);
        selectionListener.checkEnd(gs);
        return gs;
    }

    /**
     * Steps one position from the selection's low-32-bit end using FileDetailsPanel:
     * previousOffset when isCursorRtl is true, nextOffset otherwise. A -1 result leaves the
     * selection as it was.
     */
    public final void selectWordAtCursor() {
        CursorCache c = this.selectionCache;
        TextValue tv = this.visibleText;
        c.cachedX = null;
        if (tv.text.length() <= 0) {
            return;
        }
        if (this.isCursorRtl()) {
            c.cachedX = null;
            if (tv.text.length() > 0) {
                int empty = TextRange.EMPTY;
                int end = FileDetailsPanel.previousOffset(tv.text, (int) (this.selection & 0xffffffffL));
                if (end != -1) {
                    this.setSelection(end, end);
                }
            }
        } else {
            c.cachedX = null;
            if (tv.text.length() > 0) {
                int empty = TextRange.EMPTY;
                int end = FileDetailsPanel.nextOffset(tv.text, (int) (this.selection & 0xffffffffL));
                if (end != -1) {
                    this.setSelection(end, end);
                }
            }
        }
    }

    /**
     * If nextBoundary returns the max itself and that is not the text end, the lookup is retried
     * from max + 1, so a cursor sitting on a boundary moves on; max 4 returning 4 triggers a
     * lookup at 5.
     */
    public final void selectNextWord() {
        this.selectionCache.cachedX = null;
        TextValue tv = this.visibleText;
        if (tv.text.length() > 0) {
            int end = TextRange.getMax(this.selection);
            int next = CloseUtils.nextBoundary(tv.text, end);
            if (next == TextRange.getMax(this.selection) && next != tv.text.length()) {
                next = CloseUtils.nextBoundary(tv.text, end + 1);
            }
            this.setSelection(next, next);
        }
    }

    /**
     * Mirror of selectNextWord, working from the selection's min and retrying at min - 1 when the
     * first lookup returns min and min is not 0.
     */
    public final void selectPreviousWord() {
        this.selectionCache.cachedX = null;
        TextValue tv = this.visibleText;
        if (tv.text.length() > 0) {
            int start = TextRange.getMin(this.selection);
            int prev = CloseUtils.previousBoundary(tv.text, start);
            if (prev == TextRange.getMin(this.selection) && prev != 0) {
                prev = CloseUtils.previousBoundary(tv.text, start - 1);
            }
            this.setSelection(prev, prev);
        }
    }

    /**
     * Same as selectWordAtCursor with the helpers swapped: nextOffset when isCursorRtl is true,
     * previousOffset otherwise.
     */
    public final void selectWordAcrossDirection() {
        CursorCache c = this.selectionCache;
        TextValue tv = this.visibleText;
        c.cachedX = null;
        if (tv.text.length() <= 0) {
            return;
        }
        if (this.isCursorRtl()) {
            c.cachedX = null;
            if (tv.text.length() > 0) {
                int empty = TextRange.EMPTY;
                int start = FileDetailsPanel.nextOffset(tv.text, (int) (this.selection & 0xffffffffL));
                if (start != -1) {
                    this.setSelection(start, start);
                }
            }
        } else {
            c.cachedX = null;
            if (tv.text.length() > 0) {
                int empty = TextRange.EMPTY;
                int start = FileDetailsPanel.previousOffset(tv.text, (int) (this.selection & 0xffffffffL));
                if (start != -1) {
                    this.setSelection(start, start);
                }
            }
        }
    }

    /**
     * Collapses to the end of the cursor's line; without a layout, getCursorOffset is null and
     * nothing moves.
     */
    public final void selectOffsetAtCursor() {
        this.selectionCache.cachedX = null;
        if (this.visibleText.text.length() > 0) {
            Integer offset = this.getCursorOffset();
            if (offset != null) {
                int o = offset;
                this.setSelection(o, o);
            }
        }
    }

    /**
     * Collapses to the start of the line holding the selection's min, and does nothing on empty
     * text or without a layout.
     */
    public final void selectLineAtCursor() {
        CursorCache c = this.selectionCache;
        Integer line = null;
        c.cachedX = null;
        if (this.visibleText.text.length() > 0) {
            TextLayout layout = this.layout;
            if (layout != null) {
                int start = TextRange.getMin(this.selection);
                selectionListener.checkStart(start);
                int lineStart = layout.getLineStart(layout.getLineForOffset(start));
                selectionListener.checkEnd(lineStart);
                line = lineStart;
            }
            if (line != null) {
                int o = line;
                this.setSelection(o, o);
            }
        }
    }

    /**
     * Joins the initial selection's start with the current selection's end, so initial start 3 and
     * current end 9 give 3 to 9. Empty text leaves the selection unchanged, and cachedX is kept.
     */
    public final void selectAll() {
        if (this.visibleText.text.length() > 0) {
            int empty = TextRange.EMPTY;
            int start = (int) (this.initialSelection >> 32);
            int end = (int) (this.selection & 0xffffffffL);
            this.selection = ColorUtils.packRange(start, end);
        }
    }

    public final void setSelection(int start, int end) {
        this.selection = ColorUtils.packRange(start, end);
    }

    /**
     * The cursor is the selection's end in the low 32 bits, passed through checkStart before use.
     */
    public final int getCursorIndex() {
        int empty = TextRange.EMPTY;
        int pos = (int) (this.selection & 0xffffffffL);
        this.selectionListener.checkStart(pos);
        return pos;
    }
}
