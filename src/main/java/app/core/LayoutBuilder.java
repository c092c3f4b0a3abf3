/*
 * Lays out a list of document blocks into positioned text lines and decorations, then posts the
 * result back to the document view. run walks the blocks top to bottom while keeping a running y
 * coordinate. Each block type picks its font size, line height, left edge and width, and calls
 * DocumentView.layoutParagraph, which appends line items and returns the new y. A block may also
 * add a decoration such as a quote bar, list marker, code background or divider. The generation is
 * compared with the view's layoutGeneration so that a superseded layout stops without posting
 * anything.
 */
package app.core;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LayoutBuilder implements Runnable {
    public final DocumentView layoutContext;
    /**
     * Identifies this layout request; run abandons its work once layoutGeneration no longer equals
     * it.
     */
    public final int generation;
    public final List<TextBlock> items;
    /**
     * Selects the larger gap between blocks and also decides whether paragraph text is parsed for
     * markup.
     */
    public final boolean useWideSpacing;
    public final int width;
    public final int maxLines;
    /**
     * Serves as the starting y of the first block and is also passed to buildPages.
     */
    public final float density;
    /**
     * Added to the final y to give the total height, and also passed to buildPages.
     */
    public final float fontScale;

    public LayoutBuilder(DocumentView ctx, int generation, List<TextBlock> items, boolean useWideSpacing, int width, int maxLines, float density, float fontScale) {
        this.layoutContext = ctx;
        this.generation = generation;
        this.items = items;
        this.useWideSpacing = useWideSpacing;
        this.width = width;
        this.maxLines = maxLines;
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final void run() {
        float unit = layoutContext.density;
        // pad is the horizontal margin on each side, and textWidth keeps at least 60 units. For
        // example, unit 2 and width 1000 give pad 40 and textWidth max(120, 920) = 920.
        float pad = unit * 20.0F;
        float baseMargin = useWideSpacing ? 10.0F * unit : unit * 4.0F;
        int contentWidth = width;
        float textWidth = Math.max(60.0F * unit, contentWidth - pad * 2.0F);
        ArrayList lineItems = new ArrayList<>(items.size() * 2);
        List<Decoration> decorations = new ArrayList<>();
        List<MatchRect> blockItems = new ArrayList<>(items.size());
        Paint paint = new Paint(129);
        HashMap styleCache = new HashMap(8);
        float y = density;
        int blockIndex = 0;
        for (TextBlock block : items) {
            // Every 256 blocks, stop if a newer layout has been requested
            if ((blockIndex & 0xFF) != 0 || generation == layoutContext.layoutGeneration.get()) {
                float scale = layoutContext.textScale;
                float blockTop = y;
                if (block instanceof HeadingBlock) {
                    int level = ((HeadingBlock) block).level;
                    // Heading sizes are 22 for level 1, 19 for level 2, 17 for level 3 and 15 for
                    // deeper levels, all multiplied by textScale. For example, level 2 at scale
                    // 1.2 gives font 22.8 and line height 19 × 1.35 × 1.2 = 30.78.
                    float headingSize = level != 1 ? (level != 2 ? (level != 3 ? 15f : 17f) : 19f) : 22f;
                    float headingFontSize = headingSize * scale;
                    float headingLineHeight = headingSize * 1.35f * scale;
                    // A heading starts 6 units below the running y and adds 2 units after its last
                    // line.
                    float headingY = unit * 6.0f + y;
                    ParsedRun parsed = DocumentView.parseMarkup(((HeadingBlock) block).text);
                    TextMeasure headingStyle = DocumentView.obtainTextStyle(styleCache, paint, layoutContext, headingFontSize, true, false);
                    float headingEndY = DocumentView.layoutParagraph(
                            blockIndex,
                            parsed,
                            pad,
                            textWidth,
                            headingY,
                            headingFontSize,
                            headingLineHeight,
                            layoutContext.inkColor,
                            true,
                            false,
                            headingStyle,
                            lineItems)
                            + unit * 2.0f;
                    y = headingEndY;
                } else if (block instanceof ParagraphBlock) {
                    float quoteFontSize = scale * 15.0f;
                    float quoteLineHeight = scale * 23.0f;
                    ParsedRun parsed;
                    // Paragraph text is parsed for markup only with wide spacing; otherwise it is
                    // laid out as plain text with no spans.
                    if (useWideSpacing) {
                        parsed = DocumentView.parseMarkup(((ParagraphBlock) block).text);
                    } else {
                        parsed = new ParsedRun(((ParagraphBlock) block).text, EmptyList.INSTANCE);
                    }
                    TextMeasure quoteStyle = DocumentView.obtainTextStyle(styleCache, paint, layoutContext, quoteFontSize, false, false);
                    int quoteColor = layoutContext.textPrimaryColor;
                    float quoteEndY = DocumentView.layoutParagraph(
                            blockIndex,
                            parsed,
                            pad,
                            textWidth,
                            y,
                            quoteFontSize,
                            quoteLineHeight,
                            quoteColor,
                            false,
                            false,
                            quoteStyle,
                            lineItems);
                    y = quoteEndY;
                } else if (block instanceof Quote) {
                    float indentFontSize = scale * 14.0f;
                    float indentOffset = unit * 8.0f;
                    ParsedRun parsed = DocumentView.parseMarkup(((Quote) block).plainText);
                    // Quotes are indented 12 units and narrowed by 22 units, keeping at least 40
                    // units of width, and get 8 units of padding above and below.
                    float indentWidth = Math.max(unit * 40.0f, textWidth - unit * 22.0f);
                    TextMeasure indentStyle = DocumentView.obtainTextStyle(styleCache, paint, layoutContext, indentFontSize, false, false);
                    float indentEndY = indentOffset + DocumentView.layoutParagraph(
                            blockIndex,
                            parsed,
                            unit * 12.0f + pad,
                            indentWidth,
                            indentOffset + y,
                            indentFontSize,
                            scale * 22.0f,
                            layoutContext.secondaryTextColor,
                            false,
                            false,
                            indentStyle,
                            lineItems);
                    // The quote decoration spans from the block top to below the bottom padding,
                    // across the full padded width.
                    decorations.add(new IndentDecoration(blockTop, indentEndY, pad, contentWidth - pad, blockIndex));
                    y = indentEndY;
                } else if (block instanceof ListItemBlock) {
                    ListItemBlock listItem = (ListItemBlock) block;
                    float itemFontSize = scale * 15.0f;
                    float itemLineHeight = scale * 23.0f;
                    float markerGap = unit * 22.0f;
                    float markerInset = unit * 4.0f;
                    float markerX = markerInset + pad;
                    // The marker occupies one line height from the block top. Its baseline is 0.85
                    // of the font size plus half the leading, so 15 and 23 at scale 1 give y +
                    // 12.75 + 4 = y + 16.75.
                    decorations.add(new ListMarker(y, y + itemLineHeight, listItem.marker, markerX,
                            y + (0.85f * itemFontSize + (itemLineHeight - itemFontSize) * 0.5f), itemFontSize));
                    ParsedRun parsed = DocumentView.parseMarkup(listItem.text);
                    float itemWidth = Math.max(unit * 40.0f, textWidth - markerInset - markerGap);
                    TextMeasure itemStyle = DocumentView.obtainTextStyle(styleCache, paint, layoutContext, itemFontSize, false, false);
                    // Item text starts after the 4-unit marker inset plus a 22-unit gap, and its
                    // width shrinks by the same amount.
                    y = DocumentView.layoutParagraph(
                            blockIndex,
                            parsed,
                            markerX + markerGap,
                            itemWidth,
                            y,
                            itemFontSize,
                            itemLineHeight,
                            layoutContext.textPrimaryColor,
                            false,
                            false,
                            itemStyle,
                            lineItems);
                } else if (block instanceof CodeBlock) {
                    float codeFontSize = scale * 13.0f;
                    float codeLineHeight = scale * 20.0f;
                    float codeInset = unit * 12.0f;
                    TextMeasure codeStyle = DocumentView.obtainTextStyle(styleCache, paint, layoutContext, codeFontSize, false, true);
                    float cy = y + codeInset;
                    // Each newline-separated line becomes its own plain paragraph, so the code's
                    // line breaks are kept; every line is inset 12 units on both sides.
                    for (String line : StringUtils.split(((CodeBlock) block).text, new char[]{'\n'})) {
                        cy = DocumentView.layoutParagraph(
                                blockIndex,
                                new ParsedRun(line, EmptyList.INSTANCE),
                                pad + codeInset,
                                Math.max(unit * 40.0f, textWidth - codeInset * 2.0f),
                                cy,
                                codeFontSize,
                                codeLineHeight,
                                layoutContext.inkColor,
                                false,
                                true,
                                codeStyle,
                                lineItems);
                    }
                    float codeBottom = cy + codeInset;
                    y = codeBottom;
                    // The code background also covers the inset padding above and below the lines.
                    decorations.add(new CodeBackground(blockTop, codeBottom, pad, contentWidth - pad));
                } else if (Checks.areEqual(block, RuleBlock.INSTANCE)) {
                    // A divider takes 13 units of height and records its midpoint, 6.5 units down.
                    float dividerBottom = unit * 13.0f + y;
                    decorations.add(new DividerItem(y, dividerBottom, pad, contentWidth - pad, 6.5f * unit + y));
                    y = dividerBottom;
                } else {
                    // Any block type not handled above stops the whole layout with an error.
                    throw new NoWhenBranchError();
                }
                // The block's rectangle is recorded before the margin is added, so it covers only
                // the block's own content.
                blockItems.add(new MatchRect(blockTop, y));
                // The gap is 10 units with wide spacing and 4 units otherwise.
                y += baseMargin;
                blockIndex++;
            } else {
                return;
            }
        }
        // A second check after the loop catches a newer request that arrived after the last
        // sampled block, so a stale result is not posted.
        if (generation != layoutContext.layoutGeneration.get()) {
            return;
        }
        float maxExtent = 0.0f;
        // Finds the largest span among all decorations; it stays 0 when there are none.
        for (Decoration item : decorations) {
            float extent = item.extentEnd() - item.extentStart();
            if (extent > maxExtent) {
                maxExtent = extent;
            }
        }
        List pages = layoutContext.buildPages(lineItems, maxLines, density, fontScale);
        LayoutResult result = new LayoutResult(width, maxLines, lineItems, decorations, maxExtent, blockItems, y + fontScale, pages);
        // The result goes back through the view's post, tagged with the generation it was built
        // for.
        layoutContext.post(new ActionRunnable(generation, layoutContext, result));
    }
}
