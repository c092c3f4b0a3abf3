package o;

import app.core.AppColors;
import app.core.Composer;
import app.core.Modifier;
import app.core.ModifierExt;
import app.core.ThemeKt;

/** Ck's helpers: a materialized modifier and the theme's accent (o), line (v) and light line (w) colours. */
public final class Xe {
    public static Modifier G(Composer composer, Modifier modifier) { return ModifierExt.materialize(composer, modifier); }

    public static long o(Composer composer) { return ((AppColors) composer.consume(ThemeKt.defaultTheme)).accent; }

    public static long v(Composer composer) { return ((AppColors) composer.consume(ThemeKt.defaultTheme)).line; }

    public static long w(Composer composer) { return ((AppColors) composer.consume(ThemeKt.defaultTheme)).lineLight; }
}
