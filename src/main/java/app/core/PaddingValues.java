/*
 * Holds four fixed paddings in dp, named start and end rather than left and right.
 */
package app.core;

/** Padding (dp) around content. */
public final class PaddingValues {
    public final float start, top, end, bottom;

    public PaddingValues(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
