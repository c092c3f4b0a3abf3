package app.core;

/** A vertical arrangement: fills outPositions with the top of each size within totalSize. */
public interface Arranger {
    void arrange(int totalSize, Density2 density, int[] sizes, int[] outPositions);
}
