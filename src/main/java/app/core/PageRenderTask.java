package app.core;

/**
 * Decodes one page of a Word document off the UI thread and warms its images, then lets the view
 * redraw. A task whose generation the view has moved past does nothing.
 */
public final class PageRenderTask implements Runnable {
    public final int generation;
    public final PageView view;
    public final DocxDocument document;
    public final int page;
    public final boolean visible;

    public PageRenderTask(int generation, PageView view, DocxDocument document, int page, boolean visible) {
        this.generation = generation;
        this.view = view;
        this.document = document;
        this.page = page;
        this.visible = visible;
    }

    @Override
    public final void run() {
        PageView view = this.view;
        if (this.generation == view.renderGeneration && !this.document.isClosed()) {
            this.document.getPage(this.page);
            this.document.preloadImages(this.page);
        }
        view.post(() -> {
            if (this.generation == view.renderGeneration) {
                view.renderingPages.remove(this.page);
                view.invalidate();
            }
        });
    }
}
