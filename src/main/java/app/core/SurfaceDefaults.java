package app.core;

/** The default surface slot content (ThemeDefaults.defaultSurface); it draws nothing of its own. */
public final class SurfaceDefaults implements Function2 {
    public static final SurfaceDefaults instance = new SurfaceDefaults();

    @Override
    public Object invoke(Object composer, Object changed) {
        return UnitValue.INSTANCE;
    }
}
