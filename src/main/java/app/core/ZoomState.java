package app.core;

/** The zoom and pan a ZoomableCropView moves to. */
public final class ZoomState {
    public final float zoom;
    public final float panX;
    public final float panY;

    public ZoomState(float zoom, float panX, float panY) {
        this.zoom = zoom;
        this.panX = panX;
        this.panY = panY;
    }
}
