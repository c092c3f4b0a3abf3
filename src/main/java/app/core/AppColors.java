/*
 * Holds the seventeen app colours as packed longs, each under several names. The constructor
 * writes each argument through one chained assignment into its letter field, its role field and
 * any alias fields, so every name for one colour holds the same value.
 */
package app.core;

/**
 * The app's colours (from the R.color theme_* resources), provided by ThemeKt.AppTheme under
 * ThemeKt.defaultTheme. Callers read them under role names; a to q are the same seventeen in order.
 */
public final class AppColors {
    /**
     * Positional names: a holds the first constructor argument (accent) and q the seventeenth
     * (danger).
     */
    public final long a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q;
    public final long accent, accentTint, ink, textPrimary, muted, textMuted, hintMuted, line, lineLight, controlBg, quickRowBg, canvasBg, surface, playbackControlsBg, scrimDark, scrimLight, danger;
    /**
     * Aliases of the role fields, for callers that use other names; for example primary, indicator
     * and selectedTextColor all hold the accent argument.
     */
    public final long primary, indicator, selectedTextColor, selectedBackground, primaryText, text, textColor, secondary, secondaryText, textSecondary, outline, divider, background, barBackground;

    public AppColors(long accent, long accentTint, long ink, long textPrimary, long muted, long textMuted, long hintMuted, long line, long lineLight, long controlBg, long quickRowBg, long canvasBg, long surface, long playbackControlsBg, long scrimDark, long scrimLight, long danger) {
        // Java evaluates a chained assignment from the right, so the accent argument lands in all
        // five fields.
        this.a = this.accent = this.primary = this.indicator = this.selectedTextColor = accent;
        this.b = this.accentTint = this.selectedBackground = accentTint;
        this.c = this.ink = ink;
        this.d = this.textPrimary = this.primaryText = this.text = textPrimary;
        this.e = this.muted = this.secondary = muted;
        this.f = this.textMuted = this.secondaryText = this.textSecondary = textMuted;
        this.g = this.hintMuted = hintMuted;
        this.h = this.line = this.outline = line;
        this.i = this.lineLight = this.divider = lineLight;
        this.j = this.controlBg = controlBg;
        this.k = this.quickRowBg = quickRowBg;
        this.l = this.canvasBg = this.background = canvasBg;
        this.m = this.surface = this.barBackground = this.textColor = surface;
        this.n = this.playbackControlsBg = playbackControlsBg;
        this.o = this.scrimDark = scrimDark;
        this.p = this.scrimLight = scrimLight;
        this.q = this.danger = danger;
    }
}
