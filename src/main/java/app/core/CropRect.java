package app.core;

/**
 * The content bounds of one page as fractions of its size, found by auto-crop; all NaN means the page
 * was measured and holds no content.
 */
public final class CropRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public CropRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
