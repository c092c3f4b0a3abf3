package app.core;

/**
 * Lambdas over DocumentReaderActivity's chrome flag: kind 0 sets it to the given value (Function1),
 * kind 1 toggles it (Action2, the centre tap).
 */
public final class StateLambda extends AbstractFunction implements Function1, Action2 {
    public final MutableState state;
    public final int kind;

    public StateLambda(MutableState state, int kind) {
        super(kind == 0 ? 1 : 0);
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        state.setValue((Boolean) value);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke() {
        state.setValue(!(Boolean) state.getValue());
        return UnitValue.INSTANCE;
    }
}
