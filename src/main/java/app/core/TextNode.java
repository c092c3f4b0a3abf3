/*
 * A modifier node that lays its text out once with no width limit to find its natural width. It
 * lays it out again at that width, capped by the incoming maximum, and keeps the StaticLayout for
 * draw. Each layout reads the style fields afresh, so every measure builds new layouts. equals
 * compares all eleven fields.
 */
package app.core;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/** Lays out and draws a text through android.text.StaticLayout. */
public final class TextNode extends BaseModifier implements MeasuringNode, DrawModifierNode {
    public final String text;
    public final long color, fontSize, letterSpacing, lineHeight;
    public final int weight, align, overflow, maxLines, minLines;
    public final boolean softWrap;
    /**
     * Null until the first measure, and draw skips the text until then.
     */
    StaticLayout layout;

    public TextNode(String text, long color, long fontSize, int weight, long letterSpacing, int align, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines) {
        this.text = text;
        this.color = color;
        this.fontSize = fontSize;
        this.weight = weight;
        this.letterSpacing = letterSpacing;
        this.align = align;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
    }

    StaticLayout layout(Density2 density, int width) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // An unspecified color draws opaque black.
        paint.setColor(color == ColorValue.UNSPECIFIED ? 0xFF000000 : ColorUtils.toArgb(color));
        // Only a value whose upper 32 bits equal 1 is used; anything else, including the 0 of a
        // defaulted size, falls back to 14 sp.
        float size = (fontSize >>> 32) == 1 ? density.spToPx(fontSize) : density.spToPx(DimensionKt.sp(14));
        paint.setTextSize(size);
        if (weight >= 600) paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Paint takes letter spacing in ems, so pixels are divided by text size; e.g. 1.4 px at 14
        // px gives 0.1.
        if ((letterSpacing >>> 32) == 1) paint.setLetterSpacing(density.spToPx(letterSpacing) / size);
        // Alignment 3 centres, 2 and 6 use the opposite edge, and every other id, including 1, 4
        // and 5, uses the normal edge.
        Layout.Alignment alignment = align == 3 ? Layout.Alignment.ALIGN_CENTER : align == 2 || align == 6 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        // Without soft wrap the text is cut to one line, and overflow 2 ends it with an ellipsis.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(0, width)).setAlignment(alignment)
                .setMaxLines(softWrap ? maxLines : 1).setEllipsize(overflow == 2 ? TextUtils.TruncateAt.END : null).setIncludePad(false);
        // Line height becomes a multiplier of the paint's font spacing; e.g. 28 px over 14 px
        // spacing doubles the spacing.
        if ((lineHeight >>> 32) == 1) builder.setLineSpacing(0f, density.spToPx(lineHeight) / paint.getFontSpacing());
        return builder.build();
    }

    @Override
    public MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long c) {
        int maxWidth = ConstraintValues.maxWidth(c);
        // The zero-width layout is built only for its configured paint, to measure the single-line
        // width the text wants.
        float want = android.text.Layout.getDesiredWidth(text, layout(scope, 0).getPaint());
        // Rounding up keeps the last glyph from wrapping; e.g. a desired 120.3 with a maximum of
        // 100 gives width 100, and the text wraps.
        layout = layout(scope, Math.min((int) Math.ceil(want), maxWidth));
        int lineCount = layout.getLineCount();
        // Lines missing up to minLines are padded using the first line's bottom as one line's
        // height; e.g. one 20 px line with minLines 3 gives 60.
        int height = layout.getLineBottom(lineCount - 1) + (minLines > lineCount ? (minLines - lineCount) * layout.getLineBottom(0) : 0);
        int width = ConstraintValues.constrainWidth(c, layout.getWidth());
        // If the constraints force another width, such as a minimum wider than the text, the
        // layout is rebuilt so alignment uses the final width.
        if (width != layout.getWidth()) layout = layout(scope, width);
        int h = ConstraintValues.constrainHeight(c, height);
        // The rest of the chain is measured with exact constraints equal to the text box.
        SizedLayout placeable = measurable.measure(ConstraintValues.make(width, width, h, h));
        return scope.layout(width, h, EmptyMapImpl.INSTANCE, new PlacementLambda(placeable, 0));
    }

    @Override
    public void draw(DrawScope scope) {
        // The text is drawn before the rest of the chain's content, so that content paints over
        // it.
        if (layout != null) layout.draw(scope.canvas);
        scope.drawContent();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextNode)) return false;
        TextNode o = (TextNode) other;
        return o.text.equals(text) && o.color == color && o.fontSize == fontSize && o.weight == weight && o.letterSpacing == letterSpacing && o.align == align
                && o.lineHeight == lineHeight && o.overflow == overflow && o.softWrap == softWrap && o.maxLines == maxLines && o.minLines == minLines;
    }

    @Override
    public int hashCode() {
        // Hashes only text and color, both of which equals compares, so equal nodes hash alike.
        return text.hashCode() * 31 + Long.hashCode(color);
    }
}
