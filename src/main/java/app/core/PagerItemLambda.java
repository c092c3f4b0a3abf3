/*
 * Zero-argument callback that takes the word around a given offset, confined to one line. It
 * returns the text input's position for one end of that word. The line number is read from a state
 * value on every call, so the result always follows that state's latest value.
 */
package app.core;

public final class PagerItemLambda extends AbstractFunction implements Action2 {
    public final TextInput itemsProvider;
    public final int itemIndex;
    public final int targetIndex;
    public final TextParagraph scrollState;
    public final Object currentPageState;

    public PagerItemLambda(final TextInput itemsProvider, final int itemIndex, final int targetIndex, final TextParagraph scrollState, final StateValue currentPageState) {
        super(0);
        this.itemsProvider = itemsProvider;
        this.itemIndex = itemIndex;
        this.targetIndex = targetIndex;
        this.scrollState = scrollState;
        this.currentPageState = currentPageState;
    }

    @Override
    public final Object invoke() {
        final int intValue = ((Number) ((StateValue) this.currentPageState).getValue()).intValue();
        final TextParagraph scrollState = this.scrollState;
        final boolean empty = scrollState.isEmpty();
        final boolean b = scrollState.getCharCount() == 1;
        final TextInput itemsProvider = this.itemsProvider;
        final TextLayout layout = itemsProvider.layout;
        final int itemIndex = this.itemIndex;
        final long boundary = layout.getWordBoundary(itemIndex);
        // The boundary packs start in the upper 32 bits and end in the lower 32, so
        // 0x0000000500000009 gives start 5 and end 9.
        int start = (int) (boundary >> 32);
        final int startLine = layout.getLineForOffset(start);
        final int lineCount = layout.info.lineCount;
        // If the word starts on another line, start moves to the start of the requested line. A
        // line number at or past the line count falls back to the last line.
        if (startLine != intValue) {
            if (intValue >= lineCount) {
                start = layout.getLineStart(lineCount - 1);
            }
            else {
                start = layout.getLineStart(intValue);
            }
        }
        // End is clamped the same way, using the end of the requested line.
        int end = (int) (boundary & 0xFFFFFFFFL);
        if (layout.getLineForOffset(end) != intValue) {
            if (intValue >= lineCount) {
                end = layout.getLineEnd(lineCount - 1, false);
            }
            else {
                end = layout.getLineEnd(intValue, false);
            }
        }
        final int targetIndex = this.targetIndex;
        // When one end already equals targetIndex, the opposite end is returned.
        if (start == targetIndex) {
            return itemsProvider.positionAt(end);
        }
        if (end == targetIndex) {
            return itemsProvider.positionAt(start);
        }
        // If exactly one of the two flags holds (isEmpty, or a char count of 1), end is picked
        // when itemIndex is past end. Otherwise end is picked when itemIndex is at or after start.
        // Example: start 5, end 9, itemIndex 7, neither flag set, so 7 >= 5 picks end.
        return itemsProvider.positionAt((empty ^ b ? itemIndex > end : itemIndex >= start) ? end : start);
    }
}
