package app.core;

/** A content-scale rule: the scale factor (packed floats) that fits srcSize into dstSize. */
public interface ScaleRule {
    long scaleFactor(long srcSize, long dstSize);
}
