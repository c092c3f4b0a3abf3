/*
 * Runs as a coroutine body. create builds a fresh copy with the same captured values for each
 * launch, and invoke runs that copy's invokeSuspend at once. invokeSuspend finishes without
 * suspending, and in list mode it changes nothing.
 */
package app.core;

/** LaunchedEffect of the PDF pager, keyed on its page: keeps the page as the position to save and resets the zoom. */
public final class PageChangeEffect extends SuspendLambda implements Function2 {
    public final boolean pagedMode;
    public final Controller owner;
    public final MeasuredValue pagerState;
    public final AnimatedValue zoomScale;
    public final AnimatedValue zoomOffset;
    public final MutableState zooming;

    public PageChangeEffect(boolean pagedMode, Controller owner, MeasuredValue pagerState, AnimatedValue zoomScale, AnimatedValue zoomOffset, MutableState zooming, Continuation continuation) {
        super(2, continuation);
        this.pagedMode = pagedMode;
        this.owner = owner;
        this.pagerState = pagerState;
        this.zoomScale = zoomScale;
        this.zoomOffset = zoomOffset;
        this.zooming = zooming;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PageChangeEffect(pagedMode, owner, pagerState, zoomScale, zoomOffset, zooming, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PageChangeEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result handed in is rethrown before any state changes.
        ResultUtils.throwOnFailure(result);
        if (pagedMode) {
            owner.savedPage = pagerState.currentPage();
            // A pager page is saved from its top, so the offset within the page is 0.
            owner.savedOffset = 0;
            // Scale 1, pan offset 0 and zooming false together undo any zoom carried over from the
            // previous page.
            zoomScale.setFloat(1.0F);
            zoomOffset.setFloat(0.0F);
            zooming.setValue(Boolean.FALSE);
        }
        return UnitValue.INSTANCE;
    }
}
