package app.core;

import java.util.List;

/** A PDF page's size in points and its link regions (LinkRegion). */
public final class ImageSize {
    public final float width;
    public final float height;
    public final List links;

    public ImageSize(float width, float height, List links) {
        this.width = width;
        this.height = height;
        this.links = links;
    }
}
