package app.core;

/** A horizontal arrangement: fills outPositions with the start of each size within totalSize. */
public interface Arrangement2 {
    void arrange(Density2 density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions);
}
