package app.core;

import cn.lanmelin.office.PptViewerActivity;

/**
 * LaunchedEffect of the slide preview, keyed on the current slide and its bytes: once the bytes are
 * loaded, the (slide, bytes) pair becomes the preview's transition target; without bytes the slide
 * is loaded.
 */
public final class PreviewRenderEffect extends SuspendLambda implements Function2 {
    public final PptViewerActivity owner;
    public final MutableState transitionTarget;

    public PreviewRenderEffect(PptViewerActivity owner, MutableState transitionTarget, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.transitionTarget = transitionTarget;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PreviewRenderEffect(owner, transitionTarget, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PreviewRenderEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        Document doc = owner.getDocument();
        int slide = owner.currentSlide.getIntValue();
        byte[] bytes = (byte[]) owner.currentPageBytes.getValue();
        if (bytes != null) {
            transitionTarget.setValue(new Pair(slide, bytes));
        } else if (doc != null && slide < doc.getSlideCount()) {
            owner.loadSlide(slide, new SlideCallback(slide, 4, owner, doc));
        }
        return UnitValue.INSTANCE;
    }
}
