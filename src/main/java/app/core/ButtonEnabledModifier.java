/*
 * Sheet-event modifier that re-reads its stored state on every event and enables the target unless
 * the SheetState mode is 1.
 */
package app.core;

public final class ButtonEnabledModifier extends BaseModifier implements LifecycleNode, SheetEventListener {

    @Override
    public final void onSheetEvent(ModifierScope modifierScope) {
        StateRef stateRef = (StateRef) BinaryReader.getLocal(this, LocalsHelper.KEY);

        modifierScope.setEnabled(((SheetState) ((StateHolder) stateRef).state.getValue()).mode != 1);
    }
}
