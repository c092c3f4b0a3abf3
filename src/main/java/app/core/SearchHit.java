package app.core;

import android.graphics.RectF;

/** A search match on a page: the page index and the match's box in page points. */
public final class SearchHit {
    public final int pageIndex;
    public final RectF bounds;

    public SearchHit(int pageIndex, RectF bounds) {
        this.pageIndex = pageIndex;
        this.bounds = bounds;
    }
}
