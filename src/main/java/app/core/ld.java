package app.core;

/** The current content colour (a ColorValue), read where a colour is left unspecified; black by default. */
public final class ld {
    public static final ColorSchemeCompat a = new ColorSchemeCompat(() -> new ColorValue(ColorValue.DEFAULT)), color = a;
}
