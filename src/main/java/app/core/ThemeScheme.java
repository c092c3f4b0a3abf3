package app.core;

/** A theme scheme: its colour palette. */
public final class ThemeScheme {
    public final ColorPalette colors;

    public ThemeScheme(ColorPalette colors) {
        this.colors = colors;
    }
}
