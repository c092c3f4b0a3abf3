/*
 * Re-runs ReaderUtils.PageTriggerBar with the arguments captured when it last composed.
 */
package app.core;

/** Restart block of ReaderUtils.PageTriggerBar: composes it again with the same arguments. */
public final class PageTriggerRestart implements Function2 {
    final int page;
    final int pageCount;
    final boolean expanded;
    final Action2 onToggle;
    final Function1 onSeek;
    final Action2 onPrevious;
    final Action2 onNext;
    /**
     * These are the changed bits of the original call, reused on each restart.
     */
    final int changedFlags;

    public PageTriggerRestart(int page, int pageCount, boolean expanded, Action2 onToggle, Function1 onSeek, Action2 onPrevious, Action2 onNext, int changedFlags) {
        this.page = page;
        this.pageCount = pageCount;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.onSeek = onSeek;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The stored changed bits are reused with the low bit set, as the other restart blocks
        // here do, rather than the changed argument passed in.
        ReaderUtils.PageTriggerBar(page, pageCount, expanded, onToggle, onSeek, onPrevious, onNext, (Composer) composer, changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
