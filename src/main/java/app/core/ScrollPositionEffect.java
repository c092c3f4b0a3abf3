/*
 * Coroutine body that, in list mode, copies the list's first visible item and its scroll offset
 * into the controller's saved position. create builds a fresh instance for each launch, and invoke
 * runs that instance straight through without suspending.
 */
package app.core;

/** LaunchedEffect of the PDF list, keyed on its first item and offset: keeps them as the position to save. */
public final class ScrollPositionEffect extends SuspendLambda implements Function2 {
    public final boolean pagedMode;
    public final Controller owner;
    public final Scroller listState;

    public ScrollPositionEffect(boolean pagedMode, Controller owner, Scroller listState, Continuation continuation) {
        super(2, continuation);
        this.pagedMode = pagedMode;
        this.owner = owner;
        this.listState = listState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScrollPositionEffect(pagedMode, owner, listState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScrollPositionEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure passed in on resumption before doing any work.
        ResultUtils.throwOnFailure(result);
        // In paged mode the saved position is left as it was.
        if (!pagedMode) {
            owner.savedPage = listState.getFirstVisibleItemIndex();
            owner.savedOffset = listState.scrollPosition.offsetState.getInt();
        }
        return UnitValue.INSTANCE;
    }
}
