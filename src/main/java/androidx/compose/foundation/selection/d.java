/*
 * Builds a tri-state toggle modifier as a clickable element on a fresh modifier chain.
 */
package androidx.compose.foundation.selection;

import androidx.compose.foundation.ClickableElement;
import app.core.Action2;
import app.core.ClickAction;
import app.core.Modifier;
import app.core.ModifierCompanion;
import app.core.ToggleState;

/** Toggleable modifiers. */
public final class d {
    /** triStateToggleable: a tap runs onClick while enabled. */
    public static Modifier b(Action2 onClick, Object indication, ClickAction role, ToggleState state, boolean enabled) {
        // No interaction source or click label is set; the role and indication pass through.
        return ModifierCompanion.INSTANCE.then(new ClickableElement(null, indication, enabled, null, role, onClick));
    }
}
