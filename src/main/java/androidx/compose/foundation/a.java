package androidx.compose.foundation;

import app.core.Action2;
import app.core.ClickAction;
import app.core.Config;
import app.core.DefaultResolver;
import app.core.ListState;
import app.core.Modifier;

/** Background and clickable modifiers (mask bits: defaulted arguments). */
public final class a {
    /** background(color, shape). */
    public static Modifier a(Modifier modifier, long color, Config shape) {
        return ModifierKt.background(modifier, color, shape);
    }

    /** clickable(interactionSource, indication, enabled, role, onClick); mask bit 4 defaults enabled. */
    public static Modifier c(Modifier modifier, ListState interactionSource, DefaultResolver indication, boolean enabled, ClickAction role, Action2 onClick, int mask) {
        return ModifierKt.clickable(modifier, interactionSource, indication, (mask & 4) != 0 || enabled, null, role, onClick);
    }

    /** clickable(enabled, onClickLabel, role, onClick); mask bits 1, 2, 4 default enabled, label and role. */
    public static Modifier d(Modifier modifier, boolean enabled, String label, ClickAction role, Action2 onClick, int mask) {
        return modifier.then(new ClickableElement(null, null, (mask & 1) != 0 || enabled, (mask & 2) != 0 ? null : label, (mask & 4) != 0 ? null : role, onClick));
    }
}
