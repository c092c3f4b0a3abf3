/*
 * Holds one filled-rectangle command of a page: its position, its size and its int colour, all
 * fixed when it is constructed.
 */
package app.core;

/** WDLP command: a filled rectangle. */
public final class FillRect extends PageElement {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final int color;

    public FillRect(float x, float y, float width, float height, int color) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.color = color;
    }
}
