package app.core;

/** A click action that does nothing, so that clicks stop at the box that holds it. */
public final class DismissAction implements Action2 {
    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return UnitValue.INSTANCE;
    }
}
