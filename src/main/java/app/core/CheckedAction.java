package app.core;

/** A toggle's click: tells onCheckedChange the opposite of checked. */
public final class CheckedAction implements Action2 {
    public final Function1 onCheckedChange;
    public final boolean checked;

    public CheckedAction(Function1 onCheckedChange, boolean checked, int kind) {
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
    }

    @Override
    public Object invoke() {
        return onCheckedChange.invoke(!checked);
    }
}
