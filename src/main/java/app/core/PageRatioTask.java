package app.core;

/**
 * Runs on the UI thread after SheetTask measured a page: keeps the page's width-to-height ratio where
 * the page layout reads it first (Controller.ratioCache). kind (0: a fresh render, 1: the JPEG
 * cache) makes no difference here.
 */
public final class PageRatioTask implements Action2 {
    public final Controller controller;
    public final int pageIndex;
    public final float ratio;

    public PageRatioTask(Controller controller, int pageIndex, float ratio, int kind) {
        this.controller = controller;
        this.pageIndex = pageIndex;
        this.ratio = ratio;
    }

    @Override
    public final Object invoke() {
        controller.ratioCache.put(pageIndex, ratio);
        return UnitValue.INSTANCE;
    }
}
