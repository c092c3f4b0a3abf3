package app.core;

/** A saved reading position: page (or chapter, or item) index and scroll offset. */
public final class ReadingPosition {
    public final int page, index;
    public final int offset;

    public ReadingPosition(int page, int offset) {
        this.page = this.index = page;
        this.offset = offset;
    }
}
