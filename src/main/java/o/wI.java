package o;

import androidx.compose.foundation.layout.LayoutWeightElement;
import app.core.Modifier;
import app.core.ModifierCompanion;

/** Ck's weight(1f) modifier: the child takes the row's remaining width. */
public final class wI {
    public static Modifier a() { return ModifierCompanion.INSTANCE.then(new LayoutWeightElement(1f, true)); }
}
