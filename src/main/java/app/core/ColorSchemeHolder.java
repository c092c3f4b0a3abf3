package app.core;

/** Composition locals of the material components. */
public final class ColorSchemeHolder {
    /** Whether components keep the minimum interactive size (LocalMinimumInteractiveComponentEnforcement). */
    public static final ColorSchemeCompat schemeCompat = new ColorSchemeCompat(() -> true);
}
