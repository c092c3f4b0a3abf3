/*
 * Holds the seven arguments of one ReaderUtils.FullscreenThinProgress call, so that invoke can
 * replay that call with whatever composer it is handed and return the unit value.
 */
package app.core;

/** Restart block of ReaderUtils.FullscreenThinProgress: composes it again with the same arguments. */
public final class ThinProgressRestart implements Function2 {
    final String label;
    final boolean showBar;
    final int page;
    final int pageCount;
    final boolean visible;
    final Modifier modifier;
    final int changedFlags;

    public ThinProgressRestart(String label, boolean showBar, int page, int pageCount, boolean visible, Modifier modifier, int changedFlags) {
        this.label = label;
        this.showBar = showBar;
        this.page = page;
        this.pageCount = pageCount;
        this.visible = visible;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The stored flags get their lowest bit set before the replay, and invoke's own second
        // argument is never read.
        ReaderUtils.FullscreenThinProgress(label, showBar, page, pageCount, visible, modifier, (Composer) composer, changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
