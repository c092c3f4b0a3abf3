/*
 * Wraps a StaticLayout built from paragraph intrinsics and constraints, handing it to the
 * superclass and reading lineCount from it once.
 */
package app.core;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

/** Text laid out in lines (a StaticLayout) within the maximum width of constraints. */
public final class LayoutLines extends LineMetrics {
    public final int lineCount;

    public LayoutLines(ParagraphIntrinsics intrinsics, long constraints, int maxLines, boolean ellipsis) {
        super(build(intrinsics, ConstraintValues.maxWidth(constraints), maxLines, ellipsis));
        lineCount = layout.getLineCount();
    }

    private static Layout build(ParagraphIntrinsics p, int width, int maxLines, boolean ellipsis) {
        // Unbounded width falls back to the text's single-line desired width, rounded up.
        if (width == ConstraintValues.INFINITY) width = (int) Math.ceil(Layout.getDesiredWidth(p.text, p.paint));
        int align = p.style.textAlign;
        // Width is clamped at zero; textAlign 3 centres, 2 or 6 aligns opposite, other values
        // normal.
        StaticLayout.Builder b = StaticLayout.Builder.obtain(p.text, 0, p.text.length(), p.paint, Math.max(width, 0)).setMaxLines(maxLines)
                .setAlignment(align == 3 ? Layout.Alignment.ALIGN_CENTER : align == 2 || align == 6 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL);
        if (ellipsis) b.setEllipsize(TextUtils.TruncateAt.END);
        return b.build();
    }

    public float getLineBottom(int line) {
        return layout.getLineBottom(line);
    }

    /** The character offset nearest to a position (packed floats, x in the high 32 bits). */
    public int getOffsetForPosition(long position) {
        // Low 32 bits hold y, truncated to pick the line; high bits hold x for the offset.
        int line = layout.getLineForVertical((int) Float.intBitsToFloat((int) position));
        return layout.getOffsetForHorizontal(line, Float.intBitsToFloat((int) (position >> 32)));
    }
}
