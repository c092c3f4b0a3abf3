package app.core;

// Focusable only while attached and the hosting view has focusable content.
public final class FocusableNode extends BaseModifier implements SheetEventListener {
    @Override
    public final void onSheetEvent(ModifierScope scope) {
        // Re-evaluated on every sheet event rather than stored.
        scope.setFocusable(node.isAttached && DimensionKt.getFocusableNode(this).hasFocusable());
    }
}
