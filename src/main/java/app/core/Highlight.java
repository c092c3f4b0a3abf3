package app.core;

import java.util.List;

/** A PDF search hit: its page (0-based), the page size in points, and its rectangles (RectF) in points. */
public final class Highlight {
    public final int page;
    public final float width;
    public final float height;
    public final List rects;

    public Highlight(int page, float width, float height, List rects) {
        this.page = page;
        this.width = width;
        this.height = height;
        this.rects = rects;
    }
}
