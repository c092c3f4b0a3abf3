/*
 * A coroutine body scrolls the thumbnail strip to the current slide. create binds a fresh copy to
 * a continuation, invoke builds one that way and runs invokeSuspend at once, and invokeSuspend
 * scrolls listState to the item at currentSlide's index.
 */
package app.core;

import cn.lanmelin.office.PptViewerActivity;

/** LaunchedEffect of the thumbnail strip: scrolls the current slide's thumbnail to the middle (the strip's side padding centres it). */
public final class ThumbnailScrollEffect extends SuspendLambda implements Function2 {
    public final PptViewerActivity owner;
    public final Scroller listState;
    public final IntState stripWidth;

    public ThumbnailScrollEffect(PptViewerActivity owner, Scroller listState, IntState stripWidth, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.listState = listState;
        this.stripWidth = stripWidth;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ThumbnailScrollEffect(owner, listState, stripWidth, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ThumbnailScrollEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result carries a failure, before any state is read.
        ResultUtils.throwOnFailure(result);
        // With no slides loaded the scroll is skipped, so an empty strip is never asked for item
        // 0.
        if (owner.slideCount.getIntValue() > 0) {
            listState.scrollToItem(owner.currentSlide.getIntValue());
        }
        return UnitValue.INSTANCE;
    }
}
