/*
 * Attaches a visual indication to a modifier, choosing the route by the resolver's type.
 */
package androidx.compose.foundation;

import app.core.Applier;
import app.core.ColorSchemeCompat;
import app.core.ComposedIndicationFactory;
import app.core.DefaultResolver;
import app.core.IndicationInstance;
import app.core.ListState;
import app.core.Modifier;
import app.core.ModifierExt;

public abstract class IndicationKt {
    public static final ColorSchemeCompat defaultIndication = new ColorSchemeCompat(Applier.DEFAULT);

    public static final Modifier indication(Modifier modifier, ListState listState, DefaultResolver defaultResolver) {
        // A null resolver adds nothing and returns the receiver unchanged.
        if (defaultResolver == null) {
            return modifier;
        }
        if (defaultResolver instanceof IndicationInstance) {
            // An IndicationInstance can be used directly, so it becomes an element bound to the
            // given ListState.
            return modifier.then(new IndicationModifierElement(listState, (IndicationInstance) defaultResolver));
        }
        // Any other resolver is resolved during composition by ComposedIndicationFactory, which
        // receives the same ListState.
        return ModifierExt.composed(modifier, new ComposedIndicationFactory(defaultResolver, 3, listState));
    }
}
