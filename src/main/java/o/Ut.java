package o;

import app.core.ColorSchemeCompat;
import app.core.ThemeKt;

/** The local that provides the app's AppColors (ThemeKt.defaultTheme), under Ck's name. */
public final class Ut {
    public static final ColorSchemeCompat a = ThemeKt.defaultTheme;
}
