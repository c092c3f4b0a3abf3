package app.core;

/** One screen page of the text view: its lines [start, end) and their vertical extent. */
public final class PageSlot {
    public final int start;
    public final int end;
    public final float top;
    public final float bottom;

    public PageSlot(int start, int end, float top, float bottom) {
        this.start = start;
        this.end = end;
        this.top = top;
        this.bottom = bottom;
    }
}
