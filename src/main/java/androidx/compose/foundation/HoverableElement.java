package androidx.compose.foundation;

import app.core.ListState;

/** Modifier.hoverable: there is no mouse here, so no hover ever starts. */
public final class HoverableElement extends app.core.BaseModifier {
    public final ListState interactionSource;

    public HoverableElement(ListState interactionSource) {
        this.interactionSource = interactionSource;
    }
}
