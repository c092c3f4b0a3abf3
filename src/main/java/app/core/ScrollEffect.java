package app.core;

/** The PDF content's visible page (1-based) for derivedState: the pager's page or the list's first item. */
public final class ScrollEffect extends AbstractFunction implements Action2 {
    public final boolean pagedMode;
    public final MeasuredValue pagerState;
    public final Scroller listState;
    public final Controller owner;

    public ScrollEffect(boolean pagedMode, MeasuredValue pagerState, Scroller listState, Controller owner) {
        super(0);
        this.pagedMode = pagedMode;
        this.pagerState = pagerState;
        this.listState = listState;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return (pagedMode ? pagerState.currentPage() : listState.getFirstVisibleItemIndex()) + 1;
    }
}
