package app.core;

/** A decoded shape fill: solid (colour or gradient already on the paint) or a picture with crop and tiling. */
public final class FillSpec {
    public final boolean solid;
    public final String imagePath;
    public final float cropLeft;
    public final float cropTop;
    public final float cropRight;
    public final float cropBottom;
    public final boolean tile;

    public FillSpec(boolean solid) {
        this(solid, null, 0f, 0f, 0f, 0f, false);
    }

    public FillSpec(boolean solid, String imagePath, float cropLeft, float cropTop, float cropRight, float cropBottom, boolean tile) {
        this.solid = solid;
        this.imagePath = imagePath;
        this.cropLeft = cropLeft;
        this.cropTop = cropTop;
        this.cropRight = cropRight;
        this.cropBottom = cropBottom;
        this.tile = tile;
    }
}
