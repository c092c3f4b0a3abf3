package app.core;

/** The part of a page that is shown, as fractions of its size (left, top, right, bottom). */
public final class CropRect2 {
    public static final CropRect2 FULL = new CropRect2(0.0F, 0.0F, 1.0F, 1.0F);
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public CropRect2(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** Fraction of the page width kept. */
    public final float width() {
        return right - left;
    }

    /** Fraction of the page height kept. */
    public final float height() {
        return bottom - top;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CropRect2 && ((CropRect2) other).left == left && ((CropRect2) other).top == top
                && ((CropRect2) other).right == right && ((CropRect2) other).bottom == bottom;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(left) * 31 + Float.hashCode(top)) * 31 + Float.hashCode(right)) * 31 + Float.hashCode(bottom);
    }
}
