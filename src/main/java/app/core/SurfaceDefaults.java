package app.core;

import cn.lanmelin.office.R;

/** The default surface slot content (ThemeDefaults.defaultSurface): the privacy page's retry label in the accent colour. */
public final class SurfaceDefaults implements Function2 {
    public static final SurfaceDefaults instance = new SurfaceDefaults();

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Number) changed).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            TextDisplay.show(PrefsHolder.getString(R.string.action_retry, c), null, ((AppColors) c.consume(ThemeKt.defaultTheme)).accent, DimensionKt.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, c, 3072, 0, 131066);
        }
        return UnitValue.INSTANCE;
    }
}
