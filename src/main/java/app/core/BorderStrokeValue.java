package app.core;

/** The border of a surface: width dp of a solid colour. */
public final class BorderStrokeValue {
    public final float width;
    public final long color;

    public BorderStrokeValue(float width, long color) {
        this.width = width;
        this.color = color;
    }
}
