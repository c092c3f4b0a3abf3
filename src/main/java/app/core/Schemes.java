package app.core;

/** The default theme scheme, over the default palette. */
public final class Schemes {
    public static final ThemeScheme DEFAULT_SCHEME = new ThemeScheme(Palettes.DEFAULT_PALETTE);
}
