/*
 * A leading-margin span that reserves no margin. While drawing, it shifts the canvas right on the
 * last line of the layout when that line is ellipsized. The shift is the sum of the leading and
 * trailing widths that StateFactory measures for that line.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisLeadingMarginSpan implements LeadingMarginSpan {
    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean firstLine, Layout layout) {
        if (layout == null || paint == null) return;
        int line = layout.getLineForOffset(start);
        // Only the last line, and only when it is ellipsized, is shifted.
        if (line != layout.getLineCount() - 1) return;
        LayoutPolicy settings = LayoutPolicies.current;
        if (layout.getEllipsisCount(line) <= 0) return;
        float ellipsisStart = StateFactory.leadingWidth(layout, line, paint);
        float w = StateFactory.trailingWidth(layout, line, paint) + ellipsisStart;
        if (w == 0.0f) return;
        Checks.notNull(canvas);
        canvas.translate(w, 0.0f);
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        // Zero leaves the text position unchanged for layout; the shift happens only while
        // drawing.
        return 0;
    }
}
