package app.core;

/** WDLP command: a rectangle outline; dashStyle 1 is dashed, 2 dotted. */
public final class StrokeRect extends PageElement {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final int color;
    public final float strokeWidth;
    public final int dashStyle;

    public StrokeRect(float x, float y, float width, float height, int color, float strokeWidth, int dashStyle) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.dashStyle = dashStyle;
    }
}
