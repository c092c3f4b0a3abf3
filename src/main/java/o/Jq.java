package o;

import app.core.ColorPalette;
import app.core.Composer;
import app.core.MathUtil;
import app.core.Modifier;
import app.core.SwitchColors;

/** Ck's spacer (g) and the default checkbox colours (A), which Ck overrides slot by slot. */
public final class Jq {
    public static void g(Composer composer, Modifier modifier) { MathUtil.spacer(composer, modifier); }

    public static SwitchColors A(ColorPalette palette) { return SwitchColors.DEFAULT; }
}
