/*
 * A list marker decoration that reports its vertical extent through getTop and getBottom, and
 * holds the marker text with the position and size to draw it at.
 */
package app.core;

/** A list item's marker, drawn at (x, y) in the accent colour. */
public final class ListMarker extends Decoration {
    /**
     * top and bottom give the vertical span seen by Decoration callers; they are stored apart from
     * the draw position (x, y).
     */
    public final float top;
    public final float bottom;
    public final String text;
    public final float x;
    public final float y;
    public final float size;

    public ListMarker(float top, float bottom, String text, float x, float y, float size) {
        this.top = top;
        this.bottom = bottom;
        this.text = text;
        this.x = x;
        this.y = y;
        this.size = size;
    }

    @Override
    public float getTop() {
        return top;
    }

    @Override
    public float getBottom() {
        return bottom;
    }
}
