package app.core;

/** A column of a sheet viewport: its index, its left edge in sheet units and its width (0 when hidden). */
public final class ColumnLayout {
    public final int index;
    public final float offset;
    public final float size;

    public ColumnLayout(int index, float offset, float size) {
        this.index = index;
        this.offset = offset;
        this.size = size;
    }
}
