package app.core;

import android.graphics.RectF;

import java.util.List;

/** A tappable PDF link: its rectangles in page points and where it leads. */
public final class LinkRegion {
    public final List<RectF> bounds;
    public final LinkTarget target;

    public LinkRegion(List<RectF> bounds, LinkTarget target) {
        this.bounds = bounds;
        this.target = target;
    }
}
