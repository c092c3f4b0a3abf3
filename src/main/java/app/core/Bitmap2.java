/*
 * An immutable float rectangle; x and y repeat left and top, and the width and height come from
 * the edges.
 */
package app.core;

/** A rectangle in float pixels. */
public final class Bitmap2 {
    /**
     * All-zero rectangle, which isEmpty reports as empty.
     */
    public static final Bitmap2 EMPTY = new Bitmap2(0f, 0f, 0f, 0f);
    public final float left, top, right, bottom;
    /** The top left corner. */
    public final float x, y;

    public Bitmap2(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.x = left;
        this.y = top;
    }

    public boolean isEmpty() {
        // An axis of zero or negative extent counts as empty; for example, left 5 and right 5.
        return left >= right || top >= bottom;
    }

    public float getWidth() {
        return right - left;
    }

    public float getHeight() {
        return bottom - top;
    }
}
