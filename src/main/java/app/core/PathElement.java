package app.core;

import android.graphics.Path;

/** WDLP command: a vector path, filled and/or stroked (a colour with alpha 0 is skipped). */
public final class PathElement extends PageElement {
    public final Path path;
    public final int fillColor;
    public final int strokeColor;
    public final float strokeWidth;

    public PathElement(Path path, int fillColor, int strokeColor, float strokeWidth) {
        this.path = path;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }
}
