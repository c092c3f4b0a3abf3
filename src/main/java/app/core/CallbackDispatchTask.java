package app.core;

import java.util.List;

/**
 * Runs on the UI thread when SheetTask finished a page bitmap: hands the bitmap (which may be null) to
 * every callback that waited for it, then warms the neighbour pages when asked to.
 */
public final class CallbackDispatchTask implements Action2 {
    public final List callbacks;
    public final boolean prefetch;
    public final Controller controller;
    public final int pageIndex;
    public final int width;
    public final Holder bitmap;

    public CallbackDispatchTask(List callbacks, boolean prefetch, Controller controller, int pageIndex, int width, Holder bitmap) {
        this.callbacks = callbacks;
        this.prefetch = prefetch;
        this.controller = controller;
        this.pageIndex = pageIndex;
        this.width = width;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke() {
        for (Object callback : callbacks) {
            ((Function1) callback).invoke(bitmap.value);
        }
        if (prefetch && bitmap.value != null) {
            controller.prefetchPages(pageIndex, width);
        }
        return UnitValue.INSTANCE;
    }
}
