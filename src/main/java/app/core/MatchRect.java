package app.core;

/** The vertical extent of one block in the laid-out document. */
public final class MatchRect {
    public final float top;
    public final float bottom;

    public MatchRect(float top, float bottom) {
        this.top = top;
        this.bottom = bottom;
    }
}
