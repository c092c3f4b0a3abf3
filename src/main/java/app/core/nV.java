package app.core;

/** Window insets: the top (a), left (b), bottom (c) and right (d) sides in pixels. */
public interface nV {
    int a(Density2 density);

    int b(Density2 density, LayoutDirection direction);

    int c(Density2 density);

    int d(Density2 density, LayoutDirection direction);
}
