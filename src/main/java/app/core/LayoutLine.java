/*
 * Record of one laid-out text line: its paragraph index, text and spans, horizontal start,
 * vertical band and baseline, and the size, colour and style it is drawn with.
 */
package app.core;

import java.util.List;

/** One laid-out line of the text view; widths caches its characters' prefix widths. */
public final class LayoutLine {
    public final int paragraph;
    public final String text;
    public final List spans;
    public final float x;
    public final float top;
    public final float bottom;
    public final float baseline;
    public final float textSize;
    public final int color;
    public final boolean bold;
    public final boolean mono;
    /**
     * The only non-final field, left null by the constructor, so it can be filled after the line
     * is built.
     */
    public float[] widths;

    public LayoutLine(int paragraph, String text, List spans, float x, float top, float bottom, float baseline, float textSize, int color, boolean bold, boolean mono) {
        this.paragraph = paragraph;
        this.text = text;
        this.spans = spans;
        this.x = x;
        this.top = top;
        this.bottom = bottom;
        this.baseline = baseline;
        this.textSize = textSize;
        this.color = color;
        this.bold = bold;
        this.mono = mono;
    }
}
