/*
 * Colour lookups against a ColorPalette read from a Composer. darkPalette and lightPalette are
 * ColorSchemeCompat locals built from B0.D and B0.E. tokenColor turns a token into one palette
 * field, and resolveToken does the same after reading the palette through darkPalette.
 * resolveColor maps a palette colour to its paired colour, and defaultColors builds a palette from
 * Na constants.
 */
package app.core;

import app.core.B0;
import app.core.ColorValue;
import app.core.Na;
import app.core.ColorPalette;
import app.core.ld;

public abstract class ThemeColors {
    /**
     * Both are handed to composer.consume as keys; the lookups in this class read darkPalette
     * only, and the result is cast to ColorPalette.
     */
    public static final ColorSchemeCompat darkPalette = new ColorSchemeCompat(B0.D);
    public static final ColorSchemeCompat lightPalette = new ColorSchemeCompat(B0.E);

    /** A theme colour resource as the chosen theme shows it (ColorResources.r; the EPUB stylesheet reads it). */
    public static int resolve(android.content.Context context, int colorRes) { return ColorResources.r(context, colorRes); }

    /**
     * Maps a token to one palette field, using the index from StringFormat.toIndex. Indices that
     * are not listed, such as 11, 12 or 15, and anything out of range keep ColorValue.g.
     */
    public static final long tokenColor(ColorPalette palette, int token) {
        long color = ColorValue.g;
        // The switch sees this index rather than the raw token, so two tokens that map to one
        // index return the same field.
        int idx = StringFormat.toIndex(token);
        switch (idx) {
            case 0:
                color = palette.n;
                break;
            case 1:
                color = palette.w;
                break;
            case 2:
                color = palette.y;
                break;
            case 3:
                color = palette.v;
                break;
            case 4:
                color = palette.e;
                break;
            case 5:
                color = palette.u;
                break;
            case 6:
                color = palette.o_3;
                break;
            case 7:
                color = palette.x;
                break;
            case 8:
                color = palette.z;
                break;
            case 9:
                color = palette.b;
                break;
            case 10:
                color = palette.d;
                break;
            // These cases share the default's break and leave the initial value in place; giving
            // one of them a field means moving it out of this group.
            case 11:
            case 12:
            case 15:
            case 16:
            case 21:
            case 22:
            case 27:
            case 28:
            case 32:
            case 33:
            default:
                break;
            case 13:
                color = palette.g;
                break;
            case 14:
                color = palette.i;
                break;
            case 17:
                color = palette.q;
                break;
            case 18:
                color = palette.s;
                break;
            case 19:
                color = palette.k;
                break;
            case 20:
                color = palette.m;
                break;
            case 23:
                color = palette.A;
                break;
            case 24:
                color = palette.B;
                break;
            case 25:
                color = palette.a;
                break;
            case 26:
                color = palette.c;
                break;
            case 29:
                color = palette.C;
                break;
            case 30:
                color = palette.f;
                break;
            case 31:
                color = palette.h;
                break;
            case 34:
                color = palette.p;
                break;
            case 35:
                color = palette.D;
                break;
            case 36:
                color = palette.F;
                break;
            case 37:
                color = palette.G;
                break;
            case 38:
                color = palette.H;
                break;
            case 39:
                color = palette.I;
                break;
            case 40:
                color = palette.J;
                break;
            case 41:
                color = palette.E;
                break;
            case 42:
                color = palette.t;
                break;
            case 43:
                color = palette.r;
                break;
            case 44:
                color = palette.j;
                break;
            case 45:
                // Being last, case 45 needs no break; a case added after it would need a break
                // added here, or 45 would fall through and be overwritten.
                color = palette.l;
        }
        return color;
    }

    public static final long resolveToken(int token, Composer composer) {
        // Any palette missing from the composer, or one that is not a ColorPalette, fails at this
        // cast rather than inside tokenColor.
        return tokenColor((ColorPalette) composer.consume(darkPalette), token);
    }

    public static ColorPalette defaultColors() {
        // The arguments are positional, so their order must match ColorPalette's constructor
        // parameters; each call builds a new palette.
        return new ColorPalette(Na.t, Na.j, Na.u, Na.k, Na.e, Na.w, Na.l, Na.x, Na.m, Na.H, Na.p, Na.I, Na.q, Na.a, Na.g, Na.y, Na.n, Na.G, Na.o_3, Na.t, Na.f, Na.d, Na.b, Na.h, Na.c, Na.i, Na.r, Na.s, Na.v, Na.z, Na.F, Na.A, Na.B, Na.C, Na.D, Na.E);
    }

    public static final long resolveColor(long inputColor, Composer composer) {
        // This is paired with composer.endGroup(false) before the return. An early return placed between
        // them would skip that call.
        composer.startReplaceGroup(-1680936624);
        ColorPalette palette = (ColorPalette) composer.consume(darkPalette);
        long color;
        // The checks run in a fixed order and the first match wins, so if two palette fields hold
        // equal colours, the earlier pairing decides: a gives b, f gives g, j gives k, n gives
        // o_3, and so on.
        if (ColorValue.c(inputColor, palette.a)) {
            color = palette.b;
        } else if (ColorValue.c(inputColor, palette.f)) {
            color = palette.g;
        } else if (ColorValue.c(inputColor, palette.j)) {
            color = palette.k;
        } else if (ColorValue.c(inputColor, palette.n)) {
            color = palette.o_3;
        } else if (ColorValue.c(inputColor, palette.w)) {
            color = palette.x;
        } else if (ColorValue.c(inputColor, palette.c)) {
            color = palette.d;
        } else if (ColorValue.c(inputColor, palette.h)) {
            color = palette.i;
        } else if (ColorValue.c(inputColor, palette.l)) {
            color = palette.m;
        } else if (ColorValue.c(inputColor, palette.y)) {
            color = palette.z;
        } else if (ColorValue.c(inputColor, palette.u)) {
            color = palette.v;
        } else {
            boolean isSurface = ColorValue.c(inputColor, palette.p);
            color = palette.q;
            if (!isSurface) {
                if (ColorValue.c(inputColor, palette.r)) {
                    color = palette.s;
                } else if (!ColorValue.c(inputColor, palette.D) && !ColorValue.c(inputColor, palette.F) && !ColorValue.c(inputColor, palette.G) && !ColorValue.c(inputColor, palette.H) && !ColorValue.c(inputColor, palette.I) && !ColorValue.c(inputColor, palette.J)) {
                    color = ColorValue.g;
                }
            }
        }
        // 未解析出颜色时使用 ld.a 提供的当前颜色
        long resolved = color == 16L ? ((ColorValue) composer.consume(ld.a)).value : color;
        composer.endGroup(false);
        return resolved;
    }

}
