package app.core;

import androidx.compose.foundation.a;
import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;

/** A full-width label inside the given padding that runs its action when tapped (while enabled). */
public final class LabeledContent {
    public static void compose(String label, boolean enabled, PaddingValues padding, Action2 onClick, Composer composer, int changed) {
        Modifier row = b.h(a.d(c.c(ModifierCompanion.INSTANCE, 1.0F), enabled, null, null, onClick, 6), padding.start, padding.top, padding.end, padding.bottom);
        TextDisplay.text(label, row, ColorValue.UNSPECIFIED, DimensionKt.sp(14), null, 0L, null, 0L, 0, false, 1, 0, null, composer, 3072, 0, 130034);
    }
}
