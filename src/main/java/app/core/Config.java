package app.core;

/** A shape: the outline it takes in a given size (packed floats). */
public interface Config {
    Outline2 createOutline(long size, LayoutDirection layoutDirection, Density2 density);
}
