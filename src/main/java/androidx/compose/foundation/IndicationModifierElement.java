package androidx.compose.foundation;

import app.core.IndicationInstance;
import app.core.ListState;

/** Modifier.indication with a node-made indication: its place in the chain. */
public final class IndicationModifierElement extends app.core.BaseModifier {
    public final ListState interactionSource;
    public final IndicationInstance indication;

    public IndicationModifierElement(ListState interactionSource, IndicationInstance indication) {
        this.interactionSource = interactionSource;
        this.indication = indication;
    }
}
