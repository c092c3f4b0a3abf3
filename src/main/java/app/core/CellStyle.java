package app.core;

/**
 * A cell style of a sheet viewport. fillPattern 1 is a solid fill; fontFlags: 1 bold, 2 italic,
 * 4 underline, 8 strike; horizontalAlign 0 general, 1 left, 2 centre, 3 right; verticalAlign 1
 * centre, 2 top, other bottom; border styles are the grid's line codes, 0 none.
 */
public final class CellStyle {
    public final int fillPattern;
    public final int fillColor;
    public final float fontSize;
    public final int fontColor;
    public final int fontFlags;
    public final int horizontalAlign;
    public final float indent;
    public final int verticalAlign;
    public final boolean wrapText;
    public final int borderTopStyle, borderTopColor, borderRightStyle, borderRightColor;
    public final int borderBottomStyle, borderBottomColor, borderLeftStyle, borderLeftColor;

    public CellStyle(int fillPattern, int fillColor, float fontSize, int fontColor, int fontFlags, int horizontalAlign, float indent, int verticalAlign, boolean wrapText,
                     int borderTopStyle, int borderTopColor, int borderRightStyle, int borderRightColor,
                     int borderBottomStyle, int borderBottomColor, int borderLeftStyle, int borderLeftColor) {
        this.fillPattern = fillPattern;
        this.fillColor = fillColor;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.fontFlags = fontFlags;
        this.horizontalAlign = horizontalAlign;
        this.indent = indent;
        this.verticalAlign = verticalAlign;
        this.wrapText = wrapText;
        this.borderTopStyle = borderTopStyle;
        this.borderTopColor = borderTopColor;
        this.borderRightStyle = borderRightStyle;
        this.borderRightColor = borderRightColor;
        this.borderBottomStyle = borderBottomStyle;
        this.borderBottomColor = borderBottomColor;
        this.borderLeftStyle = borderLeftStyle;
        this.borderLeftColor = borderLeftColor;
    }
}
