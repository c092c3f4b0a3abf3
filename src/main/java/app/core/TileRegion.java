package app.core;

/** A rectangle of a page view in pixels (left, top, right, bottom) to render as a sharper tile. */
public final class TileRegion {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public TileRegion(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final boolean contains(TileRegion other) {
        return left <= other.left && top <= other.top && right >= other.right && bottom >= other.bottom;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TileRegion && ((TileRegion) other).left == left && ((TileRegion) other).top == top
                && ((TileRegion) other).right == right && ((TileRegion) other).bottom == bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
