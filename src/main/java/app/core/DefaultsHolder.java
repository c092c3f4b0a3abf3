/*
 * Exposes the default theme scheme as a constant, copied once when the class is initialized.
 */
package app.core;

public abstract class DefaultsHolder {
    public static final ThemeScheme DEFAULT_SCHEME;

    static {
        ColorPalette palette = Palettes.DEFAULT_PALETTE;
        DEFAULT_SCHEME = Schemes.DEFAULT_SCHEME;
    }
}
