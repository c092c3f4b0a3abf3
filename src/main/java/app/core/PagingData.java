package app.core;

/** One page the pager's last layout showed: its index and offset in pixels. */
public final class PagingData {
    public final int index, offset;

    public PagingData(int index, int offset) {
        this.index = index;
        this.offset = offset;
    }
}
