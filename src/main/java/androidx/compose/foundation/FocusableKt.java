/*
 * Adds a FocusableElement when enabled is true; when false it chains the empty ModifierCompanion
 * instead of a focus element.
 */
package androidx.compose.foundation;

import app.core.Modifier;
import app.core.ModifierCompanion;

public abstract class FocusableKt {
    static {
        new FocusableKt$FocusableInNonTouchModeElement$1();
    }

    public static final Modifier focusable(Modifier modifier, boolean enabled) {
        return modifier.then(enabled ? new FocusableElement() : ModifierCompanion.INSTANCE);
    }
}
