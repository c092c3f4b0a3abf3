package app.core;

/** WDLP command: a run of text in one style, drawn from its baseline at (x, y). */
public final class TextRun extends PageElement {
    public final String text;
    public final float x;
    public final float y;
    public final float fontSize;
    public final int styleFlags;
    public final String fontFamily;
    public final float letterSpacing;
    public final float width;
    public final int color;

    public TextRun(String text, float x, float y, float fontSize, int styleFlags, String fontFamily, float letterSpacing, float width, int color) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.fontSize = fontSize;
        this.styleFlags = styleFlags;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.width = width;
        this.color = color;
    }
}
