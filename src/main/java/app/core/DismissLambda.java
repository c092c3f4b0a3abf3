package app.core;

/** Close action of the page-jump dialog and of the reader's search bar: hides the keyboard, then calls onDismiss. */
public final class DismissLambda implements Action2 {
    public final Keyboard keyboard;
    public final Action2 onDismiss;
    public final int kind;

    public DismissLambda(Keyboard keyboard, Action2 onDismiss, int kind) {
        this.keyboard = keyboard;
        this.onDismiss = onDismiss;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (keyboard != null) ((PlatformKeyboard) keyboard).hide();
        onDismiss.invoke();
        return UnitValue.INSTANCE;
    }
}
