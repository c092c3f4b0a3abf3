package app.core;

/** Size of a Word page in points. */
public final class PageInfo2 {
    public final float width;
    public final float height;

    public PageInfo2(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
