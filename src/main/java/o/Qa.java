package o;

import app.core.ColorSchemeCompat;
import app.core.ThemeColors;

/** The local of the Material colour scheme (ThemeColors.darkPalette), under Ck's name. */
public final class Qa {
    public static final ColorSchemeCompat a = ThemeColors.darkPalette;
}
