/*
 * Composable content of the page bar panel. invoke passes the captured page, page count and seek
 * callback to ReaderUtils.PageJumpField, along with a dismiss callback that hides the bar.
 */
package app.core;

/** The page bar's panel (kind 0 pinned layout, 1 overlay): ReaderUtils.PageJumpField, closing the page bar on dismiss. */
public final class SeekBarPanel implements DragCallback {
    final int currentPage, pageCount, kind;
    final Function1 onSeekToPage;
    final MutableState pageBarVisible;

    public SeekBarPanel(int currentPage, int pageCount, Function1 onSeekToPage, MutableState pageBarVisible, int kind) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.onSeekToPage = onSeekToPage;
        this.pageBarVisible = pageBarVisible;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ReaderUtils.PageJumpField(currentPage, pageCount, onSeekToPage, () -> {
            // Dismissing only sets the shared visibility state to false. Page changes go through
            // onSeekToPage instead.
            pageBarVisible.setValue(false);
            return UnitValue.INSTANCE;
        }, (Composer) composer, 0);
        return UnitValue.INSTANCE;
    }
}
