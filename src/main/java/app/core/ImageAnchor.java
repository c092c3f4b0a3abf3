package app.core;

/** An image placed on a sheet: its rectangle in sheet units and the index of its bytes in the engine's media. */
public final class ImageAnchor {
    public final int mediaIndex;
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public ImageAnchor(int mediaIndex, float x, float y, float width, float height) {
        this.mediaIndex = mediaIndex;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
