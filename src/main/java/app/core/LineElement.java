/*
 * Holds one straight-line drawing command from (x1, y1) to (x2, y2) with its color, stroke width
 * and dash style; every field is final and set once by the constructor.
 */
package app.core;

/** WDLP command: a straight line; dashStyle 0 solid, 1 dash, 2 dot, 3 double. */
public final class LineElement extends PageElement {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;
    public final int color;
    public final float strokeWidth;
    /**
     * Only the values 0 to 3 in the class comment have a stated meaning.
     */
    public final int dashStyle;

    public LineElement(float x1, float y1, float x2, float y2, int color, float strokeWidth, int dashStyle) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.dashStyle = dashStyle;
    }
}
