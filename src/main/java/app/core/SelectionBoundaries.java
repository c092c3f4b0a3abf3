package app.core;

import android.graphics.Point;
import android.graphics.pdf.models.selection.SelectionBoundary;

/** API 35 text-selection boundaries of the PDF reader, kept here so that older devices never load them. */
public final class SelectionBoundaries {
    public static boolean isSelectionBoundary(Object value) {
        return value instanceof SelectionBoundary;
    }

    /** The boundary at a point of the page, in page points. */
    public static SelectionBoundary fromPoint(Point point) {
        return new SelectionBoundary(point);
    }

    public static SelectionBoundary documentStart() {
        return new SelectionBoundary(0);
    }

    public static SelectionBoundary documentEnd() {
        return new SelectionBoundary(Integer.MAX_VALUE);
    }
}
