/*
 * Restores the reading position once the page count is known. It clamps the saved page into range,
 * publishes the 1-based current page, and then scrolls the pager or the list there. While the
 * count is 0 it does nothing.
 */
package app.core;

/** LaunchedEffect of the PDF content, keyed on the page count: once pages are known, goes to the saved reading position (once). */
public final class PageResetEffect extends SuspendLambda implements Function2 {
    public final Controller owner;
    public final boolean pagedMode;
    public final MeasuredValue pagerState;
    public final Scroller listState;

    public PageResetEffect(Controller owner, boolean pagedMode, MeasuredValue pagerState, Scroller listState, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.pagedMode = pagedMode;
        this.pagerState = pagerState;
        this.listState = listState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PageResetEffect(owner, pagedMode, pagerState, listState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PageResetEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        int count = owner.pageCounter.getInt();
        if (count > 0) {
            // initialized is set before any scroll to mark that the saved position has been
            // applied.
            owner.initialized = true;
            ReadingPosition position = owner.renderConfig;
            // A missing position gives page 0. Example with 10 pages: a saved page of 12 gives 9,
            // and a negative page gives 0.
            int page = position == null ? 0 : Math.max(0, Math.min(position.page, count - 1));
            // the visible page at once, so that ModeSwitchEffect's first jump keeps it
            owner.currentPageState.setInt(page + 1);
            if (pagedMode) {
                pagerState.scrollToPage(page);
            } else {
                listState.scrollToItem(page);
                // The saved offset within the page is applied only in list mode, after the item
                // scroll; the pager path ignores it.
                if (position != null) listState.scrollBy(position.offset);
            }
        }
        return UnitValue.INSTANCE;
    }
}
