package o;

import app.core.Composer;
import app.core.DimensionKt;
import app.core.Modifier;
import app.core.ModifierCompanion;
import app.core.PrefsHolder;

/** Ck's sizes in sp (J) and its horizontal divider (c: full width, thickness high, in color). */
public final class H20 {
    public static long J(int value) { return DimensionKt.sp(value); }

    public static void c(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        Modifier line = androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.c.c(modifier == null ? ModifierCompanion.INSTANCE : modifier, 1f), thickness);
        DimensionKt.Spacer(androidx.compose.foundation.a.a(line, color, PrefsHolder.rectangleShape), scope -> null, composer, 0);
    }
}
