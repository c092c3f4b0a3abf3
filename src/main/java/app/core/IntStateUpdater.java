package app.core;

/** onSizeChanged lambda (kind 2): keeps the height of the packed size it gets in an IntState. */
public final class IntStateUpdater extends AbstractFunction implements Function1 {
    public final IntState state;
    public final int kind;

    public IntStateUpdater(IntState state, int kind) {
        super(1);
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object size) {
        state.setIntValue((int) ((Sizes) size).packed);
        return UnitValue.INSTANCE;
    }
}
