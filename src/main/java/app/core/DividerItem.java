/*
 * Holds a horizontal rule's vertical band (top, bottom), its horizontal span (left, right) and the
 * y of its line; the Decoration getters report only the band.
 */
package app.core;

/** A horizontal rule's line from left to right at y. */
public final class DividerItem extends Decoration {
    public final float top;
    public final float bottom;
    public final float left;
    public final float right;
    /**
     * The line's own position, kept apart from the top and bottom of the band.
     */
    public final float y;

    public DividerItem(float top, float bottom, float left, float right, float y) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.y = y;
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
