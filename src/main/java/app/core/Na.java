/*
 * Holds the light palette as constant longs, with each 32-bit ARGB value shifted into the high
 * half and the low 32 bits left zero. Several names hold equal values.
 */
package app.core;

/** The light base palette's colours (ARGB in the high 32 bits), passed to ColorPalette by ThemeColors.defaultColors. */
public final class Na {
    /**
     * The L suffix matters: shifting an int by 32 would leave it unshifted, because Java masks int
     * shift counts to five bits. With an alpha of FF, each result is a negative long.
     */
    public static final long t = 0xFF1A73E8L << 32, j = 0xFFFFFFFFL << 32, u = 0xFFD3E3FDL << 32, k = 0xFF041E49L << 32, e = 0xFF8AB4F8L << 32,
            w = 0xFF5F6368L << 32, l = 0xFFFFFFFFL << 32, x = 0xFFE8EAEDL << 32, m = 0xFF202124L << 32, H = 0xFF5F6368L << 32, p = 0xFFFFFFFFL << 32,
            I = 0xFFE8EAEDL << 32, q = 0xFF202124L << 32, a = 0xFFFFFFFFL << 32, g = 0xFF202124L << 32, y = 0xFFFFFFFFL << 32, n = 0xFF202124L << 32,
            G = 0xFFF1F3F4L << 32, o_3 = 0xFF5F6368L << 32, f = 0xFF303134L << 32, d = 0xFFF1F3F4L << 32, b = 0xFFD93025L << 32,
            h = 0xFFFFFFFFL << 32, c = 0xFFFCE8E6L << 32, i = 0xFF410E0BL << 32, r = 0xFF80868BL << 32, s = 0xFFDADCE0L << 32, v = 0xFF000000L << 32,
            z = 0xFFFFFFFFL << 32, F = 0xFFF1F3F4L << 32, A = 0xFFE8EAEDL << 32, B = 0xFFDADCE0L << 32, C = 0xFFF8F9FAL << 32, D = 0xFFFFFFFFL << 32,
            E = 0xFFDADCE0L << 32;
}
