package app.core;

/** A cell's rectangle in sheet units, as the engine reports it. */
public final class CellRect {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public CellRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
