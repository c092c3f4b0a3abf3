/*
 * Result of one finished layout pass: the size it was laid out for, its lines, overlays with their
 * offset, matches, total content height and pages.
 */
package app.core;

import java.util.List;

/** A finished background layout of the text view: lines, decorations, block extents and pages. */
public final class LayoutResult {
    public final int layoutWidth;
    public final int layoutHeight;
    public final List lines;
    public final List overlays;
    public final float overlayOffset;
    public final List matches;
    public final float contentHeight;
    public final List pages;

    /**
     * Each list is stored as the reference passed in, without a copy.
     */
    public LayoutResult(int layoutWidth, int layoutHeight, List lines, List overlays, float overlayOffset, List matches, float contentHeight, List pages) {
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
        this.lines = lines;
        this.overlays = overlays;
        this.overlayOffset = overlayOffset;
        this.matches = matches;
        this.contentHeight = contentHeight;
        this.pages = pages;
    }
}
