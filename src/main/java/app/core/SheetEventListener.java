/*
 * A Listener that additionally receives sheet events carrying a ModifierScope.
 */
package app.core;

public interface SheetEventListener extends Listener {
    void onSheetEvent(ModifierScope modifierScope);
}
