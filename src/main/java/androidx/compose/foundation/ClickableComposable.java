/*
 * Builds a click modifier during composition for an indication that is neither null nor an
 * IndicationInstance, when the caller gave no ListState. invoke remembers one ListState per call
 * site and passes it to IndicationKt.indication. It then chains a ClickableElement holding that
 * same ListState, so the indication and the click handling share one interaction source.
 */
package androidx.compose.foundation;

import app.core.AbstractFunction;
import app.core.Action2;
import app.core.ClickAction;
import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.DefaultResolver;
import app.core.DragCallback;
import app.core.ListState;
import app.core.Modifier;
import app.core.ModifierCompanion;

public final class ClickableComposable extends AbstractFunction implements DragCallback {
    public final DefaultResolver indication;
    public final boolean enabled;
    public final String label;
    public final ClickAction onClick;
    public final Action2 onLongClick;

    public ClickableComposable(DefaultResolver defaultResolver, boolean z, String str, ClickAction clickAction, Action2 action2) {
        super(3);
        this.indication = defaultResolver;
        this.enabled = z;
        this.label = str;
        this.onClick = clickAction;
        this.onLongClick = action2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier composed = (Modifier) obj;
        Composer $composer = (Composer) obj2;
        ((Number) obj3).intValue();
        $composer.startReplaceableGroup(-1525724089);
        // The ListState is created only on first composition, when the slot holds
        // ComposerEmpty.EMPTY, and is reused afterwards; a new one on each recomposition would
        // lose ongoing interaction state.
        Object rememberedValue = $composer.rememberedValue();
        if (rememberedValue == ComposerEmpty.EMPTY) {
            rememberedValue = new ListState();
            $composer.updateRememberedValue(rememberedValue);
        }
        ListState listState = (ListState) rememberedValue;
        Modifier indicationInstance = IndicationKt.indication(ModifierCompanion.INSTANCE, listState, this.indication);
        boolean z = this.enabled;
        Action2 action2 = this.onLongClick;
        String str = this.label;
        ClickAction clickAction = this.onClick;
        // The ClickableElement gets null for its indication because the modifier on its left
        // already applies it.
        Modifier application = indicationInstance.then(new ClickableElement(listState, null, z, str, clickAction, action2));
        $composer.endGroup(false);
        return application;
    }
}
