package app.core;

import java.util.HashMap;

/** Per-page values of the PDF reader (crop rects, page ratios), keyed by the page index. */
public final class SparseCache extends HashMap<Object, Object> {
}
