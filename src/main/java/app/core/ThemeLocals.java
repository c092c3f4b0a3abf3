package app.core;

/** The theme's composition locals: the colour palette (a ColorPalette) and the content colour (a ColorValue). */
public final class ThemeLocals {
    public static final ColorSchemeCompat PALETTE = ThemeColors.darkPalette, colors = ld.a;
}
