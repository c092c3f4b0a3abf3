package app.core;

/** Aligns a size within a space: the offset, a packed IntOffset. */
public interface V0 {
    long a(long size, long space, LayoutDirection layoutDirection);
}
