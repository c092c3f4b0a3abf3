/*
 * Stores a Material colour scheme in two forms. Each of the 36 constructor arguments goes, in
 * argument order, to a one-letter field a to J. Ten of those arguments are also copied into eleven
 * role-named fields.
 */
package app.core;

/**
 * The Material colour scheme: 36 colours in the scheme's order (primary, onPrimary, primaryContainer,
 * ..., surfaceDim), read as a to J and under the role names that callers use.
 */
public final class ColorPalette {
    public final long a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A, B, C, D, E, F, G, H, I, J;
    /**
     * actionText holds onPrimary and o_3 holds onBackground. onSurface and text both take the
     * onSurface argument, so they are always equal.
     */
    public final long primary, actionText, primaryContainer, background, o_3, surface, onSurface, text, surfaceVariant, onSurfaceVariant, outline;

    public ColorPalette(long primary, long onPrimary, long primaryContainer, long onPrimaryContainer, long inversePrimary, long secondary, long onSecondary, long secondaryContainer, long onSecondaryContainer, long tertiary, long onTertiary, long tertiaryContainer, long onTertiaryContainer, long background, long onBackground, long surface, long onSurface, long surfaceVariant, long onSurfaceVariant, long surfaceTint, long inverseSurface, long inverseOnSurface, long error, long onError, long errorContainer, long onErrorContainer, long outline, long outlineVariant, long scrim, long surfaceBright, long surfaceContainer, long surfaceContainerHigh, long surfaceContainerHighest, long surfaceContainerLow, long surfaceContainerLowest, long surfaceDim) {
        // The chained assignment stores one value in two fields. For example, primary goes to both
        // a and primary, so a == primary in every instance.
        this.a = this.primary = primary;
        this.b = this.actionText = onPrimary;
        this.c = this.primaryContainer = primaryContainer;
        // From d to m only the letter field is set, so these roles can be read only as d to m.
        this.d = onPrimaryContainer;
        this.e = inversePrimary;
        this.f = secondary;
        this.g = onSecondary;
        this.h = secondaryContainer;
        this.i = onSecondaryContainer;
        this.j = tertiary;
        this.k = onTertiary;
        this.l = tertiaryContainer;
        this.m = onTertiaryContainer;
        this.n = this.background = background;
        this.o = this.o_3 = onBackground;
        this.p = this.surface = surface;
        // Three-way chain: q, onSurface and text all receive the same argument.
        this.q = this.onSurface = this.text = onSurface;
        this.r = this.surfaceVariant = surfaceVariant;
        this.s = this.onSurfaceVariant = onSurfaceVariant;
        // surfaceTint through onErrorContainer are stored only as t to z.
        this.t = surfaceTint;
        this.u = inverseSurface;
        this.v = inverseOnSurface;
        this.w = error;
        this.x = onError;
        this.y = errorContainer;
        this.z = onErrorContainer;
        this.A = this.outline = outline;
        // From outlineVariant onwards (B to J) no argument has a role-named copy, and surfaceDim
        // ends up in J.
        this.B = outlineVariant;
        this.C = scrim;
        this.D = surfaceBright;
        this.E = surfaceContainer;
        this.F = surfaceContainerHigh;
        this.G = surfaceContainerHighest;
        this.H = surfaceContainerLow;
        this.I = surfaceContainerLowest;
        this.J = surfaceDim;
    }
}
