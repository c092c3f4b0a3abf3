/*
 * Adds a layout node that shows a View made by factory. a maps its default bits and forwards to b,
 * which reads the context local, materializes the modifier and opens a reusable node. On
 * insertion, b creates the node and gives it factory(context); otherwise it reuses the node
 * already there. It then sets VIEW_POLICY, the modifier and the release callback, hands update to
 * the composer with UPDATE, and closes the node. VIEW_POLICY measures the hosted View inside the
 * node's constraints.
 */
package androidx.compose.ui.viewinterop;

import android.content.Context;
import android.view.View;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.core.BoxLayoutMeasure;
import app.core.ColorUtils;
import app.core.ComposeLayoutNodes;
import app.core.Composer;
import app.core.ConstraintValues;
import app.core.EmptyMapImpl;
import app.core.Function1;
import app.core.Function2;
import app.core.LayoutNode;
import app.core.Modifier;
import app.core.ModifierCompanion;
import app.core.ModifierExt;
import app.core.UnitValue;

/** AndroidView: a layout node hosting a View that factory makes, as a child View of the host view. */
public final class a {
    /** Sizes the node to what the View asks for within the constraints. */
    static final BoxLayoutMeasure VIEW_POLICY = (scope, measurables, c) -> {
        // The scope is cast to LayoutModifierImpl to reach the node's View. The View is measured
        // with the constraints turned into MeasureSpecs, and the node takes the View's measured
        // size clamped into the constraints. Nothing is placed in the layout block.
        View view = ((app.core.LayoutModifierImpl) scope).layoutNode.view;
        view.measure(spec(ConstraintValues.minWidth(c), ConstraintValues.maxWidth(c)), spec(ConstraintValues.minHeight(c), ConstraintValues.maxHeight(c)));
        return scope.layout(ConstraintValues.constrainWidth(c, view.getMeasuredWidth()), ConstraintValues.constrainHeight(c, view.getMeasuredHeight()), EmptyMapImpl.INSTANCE, p -> UnitValue.INSTANCE);
    };

    /**
     * Equal min and max give EXACTLY, an infinite max gives UNSPECIFIED, and anything else gives
     * AT_MOST max. For example, min 0 and max 300 give AT_MOST 300, while min 300 and max 300 give
     * EXACTLY 300.
     */
    static int spec(int min, int max) {
        if (min == max) return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
        return max == ConstraintValues.INFINITY ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
    }

    /**
     * Stores the release callback on the node as viewRelease; a null callback stores null.
     */
    static final Function2 SET_RELEASE = (node, release) -> {
        ((LayoutNode) node).viewRelease = (Function1) release;
        return UnitValue.INSTANCE;
    };

    static final Function2 UPDATE = (node, update) -> {
        // A null update is skipped; otherwise update is called with the node's View.
        if (update != null) ((Function1) update).invoke(((LayoutNode) node).view);
        return UnitValue.INSTANCE;
    };

    /** factory, modifier and update; defaults: bit 1 modifier, bit 2 update. */
    public static void a(Function1 factory, Modifier modifier, Function1 update, Composer composer, int changed, int defaults) {
        // Bit 2 of defaults passes a null modifier and bit 4 a null update. onRelease is always
        // null, and b gets defaults 0.
        b(factory, (defaults & 2) != 0 ? null : modifier, null, (defaults & 4) != 0 ? null : update, composer, changed, 0);
    }

    /** factory, modifier, onRelease (called with the View when the node leaves) and update. */
    public static void b(Function1 factory, Modifier modifier, Function1 onRelease, Function1 update, Composer composer, int changed, int defaults) {
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
        // A null modifier falls back to the empty ModifierCompanion before it is materialized.
        Modifier materialized = ModifierExt.materialize(composer, modifier == null ? ModifierCompanion.INSTANCE : modifier);
        composer.startReusableNode();
        // factory runs only while the node is being inserted, so later compositions keep the View
        // they already have.
        if (composer.inserting) {
            composer.createNode(ComposeLayoutNodes.constructor);
            composer.apply(factory.invoke(context), (node, view) -> {
                ((LayoutNode) node).setView((View) view);
                return UnitValue.INSTANCE;
            });
        } else {
            composer.useNode();
        }
        // The measure policy, modifier and release callback go through ColorUtils.set on every
        // pass, after the node is created or reused.
        ColorUtils.set(VIEW_POLICY, composer, ComposeLayoutNodes.setMeasurePolicy);
        ColorUtils.set(materialized, composer, ComposeLayoutNodes.setModifier);
        ColorUtils.set(onRelease, composer, SET_RELEASE);
        // update is applied after the setters, so it sees the node with its View already in place.
        composer.apply(update, UPDATE);
        // Closes the node opened by startReusableNode.
        composer.endNode();
    }
}
