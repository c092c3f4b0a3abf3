/*
 * Builds one ComposableFunction with key 975329676 around SurfaceDefaults.instance at class load
 * and shares it as defaultSurface.
 */
package app.core;

public abstract class ThemeDefaults {
    public static final ComposableFunction defaultSurface;

    static {
        final SurfaceDefaults surfaceDefaults = SurfaceDefaults.instance;
        defaultSurface = new ComposableFunction(975329676, surfaceDefaults, false);
    }
}
