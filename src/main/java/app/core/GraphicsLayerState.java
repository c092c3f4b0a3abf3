package app.core;

public final class GraphicsLayerState {
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public float cameraDistance;
    public long transformOrigin;
    /** The layer's opacity, and the size of what it draws (as DrawScope.getSize() gives it). */
    public float alpha = 1.0f;
    public long size;

    /**
     * Identity defaults: unit scale, zero translation and a camera distance of 8.
     */
    public GraphicsLayerState() {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.cameraDistance = 8.0f;
        int kind = TransformOrigins.KIND;
        this.transformOrigin = TransformOrigins.DEFAULT;
    }
}
