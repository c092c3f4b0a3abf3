/*
 * Declares only constants, one long per token; nothing here computes or changes them.
 */
package app.core;

/** The dark base palette's colours (ARGB in the high 32 bits), passed to ColorPalette in night mode. */
public final class DarkColorTokens {
    /**
     * Each value shifts a 32-bit ARGB colour into the upper half of the long, leaving the low 32
     * bits zero, so 0xFF000000 becomes 0xFF00000000000000; several tokens repeat the same colour
     * value.
     */
    public static final long t = 0xFF8AB4F8L << 32, j = 0xFF0B2A4FL << 32, u = 0xFF1F3556L << 32, k = 0xFFD6E3FFL << 32, e = 0xFF1E6FD9L << 32,
            w = 0xFFBDC1C6L << 32, l = 0xFF2D2F31L << 32, x = 0xFF3C4043L << 32, m = 0xFFE8EAEDL << 32, H = 0xFFBDC1C6L << 32, p = 0xFF2D2F31L << 32,
            I = 0xFF3C4043L << 32, q = 0xFFE8EAEDL << 32, a = 0xFF1B1C1EL << 32, g = 0xFFE8EAEDL << 32, y = 0xFF202124L << 32, n = 0xFFE8EAEDL << 32,
            G = 0xFF303134L << 32, surfaceBright = 0xFFBDC1C6L << 32, f = 0xFFE8EAEDL << 32, d = 0xFF202124L << 32, b = 0xFFF28B82L << 32,
            h = 0xFF601410L << 32, c = 0xFF8C1D18L << 32, i = 0xFFF9DEDCL << 32, r = 0xFF80868BL << 32, s = 0xFF3C4043L << 32, v = 0xFF000000L << 32,
            z = 0xFF3C4043L << 32, F = 0xFF28292CL << 32, A = 0xFF303134L << 32, B = 0xFF3C4043L << 32, C = 0xFF202124L << 32, D = 0xFF141414L << 32,
            E = 0xFF1B1C1EL << 32;
}
