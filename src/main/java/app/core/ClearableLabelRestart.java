/*
 * Captures the arguments of one ClearableLabel call so the composer can run it again. invoke
 * passes its composer through and ignores its own changed argument.
 */
package app.core;

/** Restart block of ReaderUtils.ClearableLabel: composes it again with the same arguments. */
public final class ClearableLabelRestart implements Function2 {
    final String text;
    final float textSize;
    final int maxLines;
    final Action2 onClick;
    final Action2 onClear;
    final int changedFlags;

    public ClearableLabelRestart(String text, float textSize, int maxLines, Action2 onClick, Action2 onClear, int changedFlags) {
        this.text = text;
        this.textSize = textSize;
        this.maxLines = maxLines;
        this.onClick = onClick;
        this.onClear = onClear;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // OR-ing 1 into changedFlags sets the low bit on every rerun and leaves the other captured
        // bits as they were.
        ReaderUtils.ClearableLabel(text, textSize, maxLines, onClick, onClear, (Composer) composer, changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
