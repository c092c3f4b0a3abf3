package app.core;

/** Where a popup of the given size goes across its anchor (the anchor's bounds packed in a long, width in the high 32 bits). */
public interface Arrangement {
    int position(Density2 density, long anchorBounds, int size, LayoutDirection layoutDirection);
}
