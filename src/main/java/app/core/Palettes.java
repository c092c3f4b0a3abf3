package app.core;

/** The default colour palette. */
public final class Palettes {
    public static final ColorPalette DEFAULT_PALETTE = ThemeColors.defaultColors();
}
