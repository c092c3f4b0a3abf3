/*
 * Coroutine body that asks the viewer activity to load one slide, but only when a document is
 * present and the slide state holds no bytes yet. create copies the captured values into a new
 * instance for each continuation, and invoke runs that instance's body once and returns Unit.
 */
package app.core;

import cn.lanmelin.office.PptViewerActivity;

public final class SlideLoadCoroutine extends SuspendLambda implements Function2 {
    public final PptViewerActivity activity;
    public final Document presenter;
    public final int slideIndex;
    public final MutableState slideState;

    public SlideLoadCoroutine(Document document, PptViewerActivity pptViewerActivity, int slideIndex, MutableState mutableStateHolder, Continuation continuation) {
        super(2, continuation);
        this.presenter = document;
        this.activity = pptViewerActivity;
        this.slideIndex = slideIndex;
        this.slideState = mutableStateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SlideLoadCoroutine(this.presenter, this.activity, this.slideIndex, this.slideState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance runs invokeSuspend directly with Unit; because the body never suspends,
        // its return value is discarded.
        SlideLoadCoroutine slideLoadCoroutine = (SlideLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        slideLoadCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before any work is done.
        ResultUtils.throwOnFailure(obj);
        Document document = this.presenter;
        if (document != null) {
            int startIndex = PptViewerActivity.STABILITY;
            // Loading is skipped when the state already holds bytes, so running the coroutine
            // again for a slide that was already fetched does not request it again.
            if (((byte[]) this.slideState.getValue()) == null) {
                // The callback is given the same state that this check reads.
                this.activity.loadSlide(this.slideIndex, new StateCallback(this.slideState, 3));
            }
        }
        return UnitValue.INSTANCE;
    }
}
