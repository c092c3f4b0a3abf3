package app.core;

/**
 * The PDF content's jump to a page (page index, animate), e.g. for internal links: the zoom goes back
 * to 1 and the pager or the list shows the page.
 */
public final class ZoomEffect extends AbstractFunction implements Function2 {
    public final Controller owner;
    public final CoroutineScope scope;
    public final AnimatedValue zoomScale;
    public final AnimatedValue zoomOffset;
    public final MutableState zooming;
    public final boolean pagedMode;
    public final MeasuredValue pagerState;
    public final Scroller listState;

    public ZoomEffect(Controller owner, CoroutineScope scope, AnimatedValue zoomScale, AnimatedValue zoomOffset, MutableState zooming,
            boolean pagedMode, MeasuredValue pagerState, Scroller listState) {
        super(2);
        this.owner = owner;
        this.scope = scope;
        this.zoomScale = zoomScale;
        this.zoomOffset = zoomOffset;
        this.zooming = zooming;
        this.pagedMode = pagedMode;
        this.pagerState = pagerState;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object page, Object animate) {
        int index = Math.max(0, Math.min((Integer) page, owner.pageCounter.getInt() - 1));
        zoomScale.setFloat(1.0F);
        zoomOffset.setFloat(0.0F);
        zooming.setValue(Boolean.FALSE);
        if (pagedMode) {
            pagerState.scrollToPage(index);
        } else {
            listState.scrollToItem(index);
        }
        return UnitValue.INSTANCE;
    }
}
