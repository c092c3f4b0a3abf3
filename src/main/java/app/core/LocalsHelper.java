package app.core;

/** The layout composition locals that the host view provides: density and layout direction. */
public final class LocalsHelper {
    public static final ColorSchemeCompat density = new ColorSchemeCompat(() -> null), localDensity = density;
    public static final ColorSchemeCompat DENSITY = density;
    public static final ColorSchemeCompat layoutDirection = new ColorSchemeCompat(() -> LayoutDirection.Ltr), localLayoutDirection = layoutDirection;
}
