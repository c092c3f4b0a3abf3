package app.core;

/** Kind 1: a row menu's item click; it closes the menu (state false) and runs the item's action. */
public final class MenuDismissCallback extends AbstractFunction implements Action2 {
    public final Action2 onDismiss;
    public final MutableState state;
    public final int kind;

    public MenuDismissCallback(Action2 onDismiss, MutableState state, int kind) {
        super(0);
        this.onDismiss = onDismiss;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        state.setValue(Boolean.FALSE);
        onDismiss.invoke();
        return UnitValue.INSTANCE;
    }
}
