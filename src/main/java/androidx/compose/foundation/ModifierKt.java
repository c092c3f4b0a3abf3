/*
 * Extends a modifier chain with background, click, semantics, combined-click and hover elements.
 * The $default variants fill omitted arguments from a bit mask before they delegate.
 */
package androidx.compose.foundation;

import app.core.Action2;
import app.core.ClickAction;
import app.core.ClickableSemanticsModifier;
import app.core.Config;
import app.core.DefaultResolver;
import app.core.IndicationInstance;
import app.core.ListState;
import app.core.Modifier;
import app.core.ModifierCompanion;
import app.core.ModifierExt;

public abstract class ModifierKt {
    public static final Modifier background(Modifier modifier, long color, Config config) {
        return modifier.then(new BackgroundElement(color, config));
    }

    public static final Modifier clickable(Modifier modifier, ListState interactionSource, DefaultResolver indication, boolean enabled, String str, ClickAction onClick, Action2 action2) {
        Modifier selectableElement;
        // There are four routes. An IndicationInstance goes straight into ClickableElement, and
        // null means no indication. A plain resolver with a given ListState is applied through
        // IndicationKt.indication ahead of a ClickableElement that shares that state. With no
        // ListState, ClickableComposable takes over so that one can be remembered during
        // composition.
        if (indication instanceof IndicationInstance) {
            selectableElement = new ClickableElement(interactionSource, (IndicationInstance) indication, enabled, str, onClick, action2);
        } else if (indication == null) {
            selectableElement = new ClickableElement(interactionSource, null, enabled, str, onClick, action2);
        } else if (interactionSource != null) {
            selectableElement = IndicationKt.indication(ModifierCompanion.INSTANCE, interactionSource, indication).then(new ClickableElement(interactionSource, null, enabled, str, onClick, action2));
        } else {
            selectableElement = ModifierExt.composed(ModifierCompanion.INSTANCE, new ClickableComposable(indication, enabled, str, onClick, action2));
        }
        return modifier.then(selectableElement);
    }

    public static Modifier clickable$default(Modifier modifier, ListState listState, DefaultResolver defaultResolver, boolean z, ClickAction clickAction, Action2 action2, int i) {
        // Bit 4 of i marks enabled as omitted and defaults it to true, and bit 16 forces onClick
        // to null; the label is null on every call from here. For i = 20 both bits apply: enabled
        // becomes true and onClick becomes null.
        if ((i & 4) != 0) {
            z = true;
        }
        return clickable(modifier, listState, defaultResolver, z, null, (i & 16) != 0 ? null : clickAction, action2);
    }

    public static Modifier clickableSemantics$default(Modifier modifier, boolean z, String str, ClickAction clickAction, Action2 action2, int i) {
        // Bits 1, 2 and 4 default enabled to true, the label to null and the click action to null.
        // For i = 3, enabled is true, the label is null, and the passed click action is kept.
        boolean z2 = (i & 1) != 0 ? true : z;
        String str2 = (i & 2) != 0 ? null : str;
        ClickAction clickAction2 = (i & 4) != 0 ? null : clickAction;
        ClickableSemanticsModifier clickableSemanticsModifier = new ClickableSemanticsModifier(z2, str2, clickAction2, action2);
        return ModifierExt.composed(modifier, clickableSemanticsModifier);
    }

    public static Modifier combinedClickable(Modifier modifier, ListState interactionSource, Action2 onLongClick) {
        return modifier.then(new CombinedClickableElement(interactionSource, onLongClick));
    }

    public static Modifier hoverable(Modifier modifier, ListState interactionSource) {
        return modifier.then(new HoverableElement(interactionSource));
    }
}
