package app.core;

/** How a page maps onto the view: the fit scale and the offsets that centre it. */
public final class ScaleInfo {
    public final Float scale;
    public final Float offsetX;
    public final Float offsetY;

    public ScaleInfo(Float scale, Float offsetX, Float offsetY) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
