/*
 * Resets the zoom each time it is launched, in pager and list mode alike. create builds a fresh
 * copy with the same captured values for each launch, and invoke runs that copy's invokeSuspend
 * right away. invokeSuspend writes the three zoom states and returns without suspending.
 */
package app.core;

/** LaunchedEffect of the PDF content, keyed on the mode and the page count: resets the zoom. */
public final class PageCountChangeEffect extends SuspendLambda implements Function2 {
    public final Controller owner;
    public final boolean pagedMode;
    public final MeasuredValue pagerState;
    public final Scroller listState;
    public final AnimatedValue zoomScale;
    public final AnimatedValue zoomOffset;
    public final MutableState zooming;

    public PageCountChangeEffect(Controller owner, boolean pagedMode, MeasuredValue pagerState, Scroller listState, AnimatedValue zoomScale, AnimatedValue zoomOffset, MutableState zooming, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.pagedMode = pagedMode;
        this.pagerState = pagerState;
        this.listState = listState;
        this.zoomScale = zoomScale;
        this.zoomOffset = zoomOffset;
        this.zooming = zooming;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PageCountChangeEffect(owner, pagedMode, pagerState, listState, zoomScale, zoomOffset, zooming, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PageCountChangeEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure handed in as the result is rethrown before any state is touched.
        ResultUtils.throwOnFailure(result);
        // Scale 1, offset 0 and zooming false together leave the content unzoomed, as on a freshly
        // shown page.
        zoomScale.setFloat(1.0F);
        zoomOffset.setFloat(0.0F);
        zooming.setValue(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
