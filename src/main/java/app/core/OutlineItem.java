package app.core;

/** A heading of a Word document: its title, level, page and offset on that page in points. */
public final class OutlineItem {
    public final String title;
    public final int level;
    public final int pageIndex;
    public final float offsetY;

    public OutlineItem(String title, int level, int pageIndex, float offsetY) {
        this.title = title;
        this.level = level;
        this.pageIndex = pageIndex;
        this.offsetY = offsetY;
    }
}
