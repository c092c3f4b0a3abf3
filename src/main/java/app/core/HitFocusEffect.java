/*
 * A suspend lambda for the selected PDF hit. It resets any zoom and then shows the hit's page,
 * through the pager in paged mode or through the list otherwise. The states it touches come from
 * the composition and are handed unchanged to every instance built by create.
 */
package app.core;

/** LaunchedEffect of the PDF content, keyed on hit clicks: resets the zoom and shows the selected hit's page. */
public final class HitFocusEffect extends SuspendLambda implements Function2 {
    public final Controller owner;
    /**
     * Chooses which of pagerState or listState is scrolled; the other is left as it is.
     */
    public final boolean pagedMode;
    public final MeasuredValue pagerState;
    public final Scroller listState;
    public final AnimatedValue zoomScale;
    public final AnimatedValue zoomOffset;
    public final MutableState zooming;
    public final IntState containerWidth;

    public HitFocusEffect(Controller owner, boolean pagedMode, MeasuredValue pagerState, Scroller listState, AnimatedValue zoomScale, AnimatedValue zoomOffset, MutableState zooming, IntState containerWidth, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.pagedMode = pagedMode;
        this.pagerState = pagerState;
        this.listState = listState;
        this.zoomScale = zoomScale;
        this.zoomOffset = zoomOffset;
        this.zooming = zooming;
        this.containerWidth = containerWidth;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HitFocusEffect(owner, pagedMode, pagerState, listState, zoomScale, zoomOffset, zooming, containerWidth, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HitFocusEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        Highlight hit = (Highlight) owner.selectedHit.getValue();
        // With no selected hit, the zoom and the scroll position stay unchanged.
        if (hit != null) {
            // Scale 1 and offset 0 undo any zoom before scrolling, so the hit's page is shown at
            // normal size.
            zoomScale.setFloat(1.0F);
            zoomOffset.setFloat(0.0F);
            zooming.setValue(Boolean.FALSE);
            if (pagedMode) {
                // hit.page is passed unchanged as the page index here and as the item index in
                // list mode.
                pagerState.scrollToPage(hit.page);
            } else {
                listState.scrollToItem(hit.page);
            }
        }
        return UnitValue.INSTANCE;
    }
}
