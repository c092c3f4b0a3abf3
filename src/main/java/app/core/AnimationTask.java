package app.core;

/**
 * Posted on a ZoomableCropView: kind 0 hands the pending tile request to the tile listener once no newer
 * request came for 100 ms; kind 1 (after a double-tap zoom) asks for a tile of the new zoom.
 */
public final class AnimationTask implements Runnable {
    public final ZoomableCropView view;
    public final int kind;

    public AnimationTask(ZoomableCropView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            view.requestTileIfNeeded();
            return;
        }
        PdfTileRequest request = view.pendingTileRequest;
        if (request != null && view.tileRequestListener != null) {
            view.tileRequestListener.invoke(request);
        }
    }
}
