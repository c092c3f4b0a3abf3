/*
 * Coroutine body that copies the list's first visible item and offset into the controller's saved
 * position. It does this only when neither the list nor the pager is being dragged and the
 * document has pages. create makes a new instance for each launch, and invoke runs it at once.
 */
package app.core;

/** LaunchedEffect of the PDF content, keyed on list and pager dragging: once both settle, the list position is kept to save. */
public final class ScrollSettleEffect extends SuspendLambda implements Function2 {
    public final Scroller listState;
    public final MeasuredValue pagerState;
    public final Controller owner;

    public ScrollSettleEffect(Scroller listState, MeasuredValue pagerState, Controller owner, Continuation continuation) {
        super(2, continuation);
        this.listState = listState;
        this.pagerState = pagerState;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScrollSettleEffect(listState, pagerState, owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScrollSettleEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // Skipping while either drag is active keeps mid-gesture positions out of the saved one.
        // Unlike ScrollPositionEffect, this also saves in paged mode.
        if (!listState.dragState.isActive() && !pagerState.dragState.isActive() && owner.pageCounter.getInt() > 0) {
            owner.savedPage = listState.getFirstVisibleItemIndex();
            owner.savedOffset = listState.scrollPosition.offsetState.getInt();
        }
        return UnitValue.INSTANCE;
    }
}
