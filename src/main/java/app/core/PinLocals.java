package app.core;

/** The composition local of the enclosing pinnable item (null outside any). */
public final class PinLocals {
    public static final ColorSchemeCompat LOCAL = new ColorSchemeCompat(() -> null);
}
