package androidx.compose.material3;

import app.core.Composer;
import app.core.Function1;
import app.core.ModifierCompanion;
import app.core.SwitchColors;
import app.core.SwitchKt;

/** The Material switch as the reader settings sheet calls it. */
public final class a {
    /** Switch(checked, onCheckedChange, modifier, enabled, colors). */
    public static void a(boolean checked, Function1 onCheckedChange, ModifierCompanion modifier, boolean enabled, SwitchColors colors, Composer composer, int changed) {
        SwitchKt.Switch(checked, onCheckedChange, modifier, enabled, colors, composer, changed);
    }
}
