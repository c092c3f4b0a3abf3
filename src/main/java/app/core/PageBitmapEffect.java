package app.core;

import cn.lanmelin.office.DocumentReaderActivity;

/** LaunchedEffect of a PDF page, keyed on the page and bitmap size: renders the page bitmap (cache, file or renderer) into bitmapState, on the UI thread, and its links into linksState. */
public final class PageBitmapEffect extends SuspendLambda implements Function2 {
    public final int targetWidth;
    public final Controller owner;
    public final int page;
    public final int size;
    public final IntState retryCounter;
    public final MutableState bitmapState;
    public final MutableState linksState;

    public PageBitmapEffect(int targetWidth, Controller owner, int page, int size, IntState retryCounter, MutableState bitmapState, MutableState linksState, Continuation continuation) {
        super(2, continuation);
        this.targetWidth = targetWidth;
        this.owner = owner;
        this.page = page;
        this.size = size;
        this.retryCounter = retryCounter;
        this.bitmapState = bitmapState;
        this.linksState = linksState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PageBitmapEffect(targetWidth, owner, page, size, retryCounter, bitmapState, linksState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PageBitmapEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        owner.renderBitmap(page, targetWidth, true, bitmap -> {
            if (bitmap != null) bitmapState.setValue(bitmap);
            return UnitValue.INSTANCE;
        });
        // the page's links, read once (ActionRunnable kind 2) unless flattenCache already had them
        if (linksState.getValue() == null) {
            ((DocumentReaderActivity) owner.host.activity).executor.execute(new ActionRunnable(page, 2, owner, (ImageSizeCallback) size -> {
                if (size != null) linksState.setValue(size);
            }));
        }
        return UnitValue.INSTANCE;
    }
}
