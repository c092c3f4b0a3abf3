/*
 * Coroutine body that copies the visible page into the controller. create builds a fresh instance
 * for each continuation. invoke makes one and runs invokeSuspend directly, returning
 * UnitValue.INSTANCE with no suspension point.
 */
package app.core;

public final class ScrollPositionSync extends SuspendLambda implements Function2 {
    public final Controller controller;
    public final StateValue position;

    public ScrollPositionSync(Controller controller, StateValue visiblePage, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.position = visiblePage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollPositionSync(this.controller, this.position, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not otherwise read; only the continuation and the
        // captured fields reach the new instance.
        ScrollPositionSync scrollPositionSync = (ScrollPositionSync) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        scrollPositionSync.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        int page = ((Number) this.position.getValue()).intValue();
        // The current page is written on every run, even when it is unchanged, before maxPage is
        // compared.
        this.controller.currentPageState.setIntValue(page);
        // maxPage only ever rises. For example, with maxPage 5, a page of 3 leaves it at 5 and a
        // page of 8 raises it to 8.
        if (page > this.controller.maxPage) {
            this.controller.maxPage = page;
        }
        return UnitValue.INSTANCE;
    }
}
