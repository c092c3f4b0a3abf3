package app.core;

/** A row of a sheet viewport: its index, its top in sheet units and its height (0 when hidden). */
public final class RowLayout {
    public final int index;
    public final float offset;
    public final float size;

    public RowLayout(int index, float offset, float size) {
        this.index = index;
        this.offset = offset;
        this.size = size;
    }
}
