/*
 * Composes the jump panel inside a box whose constraints come from the scope. It reads the maximum
 * height, opens a box node with the surface modifier, composes ReaderJumpDialog as that node's
 * child with all captured values and the compact flag, and then closes the node.
 */
package app.core;

/**
 * The body of ReaderUtils.PageJumpField: the jump panel (ReaderJumpDialog) on a full-width surface
 * at the bottom of the box, with less bottom padding when the box is under 480 dp high.
 */
public final class PageJumpContent implements DragCallback {
    final int pageCount;
    final IntState pageState;
    final MutableState inputState, errorState;
    final Function1 onPageSelected;
    final DensityLocal keyboard;
    final Action2 onDismiss;

    public PageJumpContent(int pageCount, IntState pageState, MutableState inputState, Function1 onPageSelected, DensityLocal keyboard, Action2 onDismiss, MutableState errorState) {
        this.pageCount = pageCount;
        this.pageState = pageState;
        this.inputState = inputState;
        this.onPageSelected = onPageSelected;
        this.keyboard = keyboard;
        this.onDismiss = onDismiss;
        this.errorState = errorState;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Example: a max height of 400 dp gives compact true, while 480 dp or more gives false.
        boolean compact = ((InfoPageScope) scope).getMaxHeight() < 480f;
        // Fills the full width, then paints the surface colour with 16 dp rounded corners.
        Modifier surface = androidx.compose.foundation.a.a(androidx.compose.foundation.layout.c.c(ModifierCompanion.INSTANCE, 1.0f), ModifierExt.surfaceColor(c), CornerShape.rounded(16f));
        IconButtons.layoutNode(c, BoxAlign.boxMeasurePolicy(Alignment.TopStart, false), surface);
        new ReaderJumpDialog(compact, pageCount, pageState, inputState, onPageSelected, keyboard, onDismiss, errorState).invoke(c, 0);
        // Ends the group begun by layoutNode, so that the dialog above is composed inside the box.
        c.endGroup(true);
        return UnitValue.INSTANCE;
    }
}
