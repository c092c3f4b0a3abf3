package app.core;

/** The layout composition locals that the host view provides: density, layout direction and the keyboard controller. */
public final class LocalsHelper {
    public static final ColorSchemeCompat density = new ColorSchemeCompat(() -> null), localDensity = density;
    public static final ColorSchemeCompat DENSITY = density;
    public static final ColorSchemeCompat localKeyboard = new ColorSchemeCompat(() -> null), KEYBOARD = localKeyboard;
    public static final ColorSchemeCompat layoutDirection = new ColorSchemeCompat(() -> LayoutDirection.Ltr), localLayoutDirection = layoutDirection;
}
