package app.core;

/** What a draw-cache node reads of its place: density, direction and size. */
public interface LayoutModifierNode {
    Density2 getDensity();

    LayoutDirection getLayoutDirection();

    long getSize();
}
