package app.core;

/** Close action of the page-jump dialog and of the reader's search bar: hides the keyboard, then calls onDismiss. */
public final class DismissLambda implements Action2 {
    public final DensityLocal keyboard;
    public final Action2 onDismiss;
    public final int kind;

    public DismissLambda(DensityLocal keyboard, Action2 onDismiss, int kind) {
        this.keyboard = keyboard;
        this.onDismiss = onDismiss;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (keyboard != null) keyboard.hide();
        onDismiss.invoke();
        return UnitValue.INSTANCE;
    }
}
