/*
 * Adds one bounding box for each text line a range covers to a CursorAnchorInfo builder, so an
 * input method can place itself by the selected text.
 */
package app.core;

import android.view.inputmethod.CursorAnchorInfo;

public abstract class CursorAnchorHelper {
    public static final CursorAnchorInfo.Builder fillAnchorInfo(CursorAnchorInfo.Builder builder, TextLayout layout, Bitmap2 range) {
        // An empty range adds nothing and returns the builder unchanged.
        if (!range.isEmpty()) {
            int line = layout.metrics.lineForPosition(range.top);
            LineMetrics metrics = layout.metrics;
            int lastLine = metrics.lineForPosition(range.bottom);
            // Walks from the line holding range.top through the line holding range.bottom, both
            // included; a top line past the bottom one adds nothing.
            if (line <= lastLine) {
                while (true) {
                    AnchorCompat.addLineBounds(builder, layout.lineLeft(line), metrics.lineTop(line), layout.lineRight(line), metrics.lineBottom(line));
                    if (line == lastLine) {
                        break;
                    }
                    line++;
                }
            }
        }
        return builder;
    }
}
