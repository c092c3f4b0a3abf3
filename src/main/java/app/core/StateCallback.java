package app.core;

/**
 * Small callbacks on one state, chosen by kind: 3 stores the loaded slide bytes, 10 opens the row
 * menu, 11 closes it, 12 toggles the overlay, 13 clears the selected entry.
 */
public final class StateCallback implements Action2, Function1 {
    public final MutableState state;
    public final int kind;

    public StateCallback(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 10:
                state.setValue(Boolean.TRUE);
                break;
            case 11:
                state.setValue(Boolean.FALSE);
                break;
            case 12:
                state.setValue(!(Boolean) state.getValue());
                break;
            default:
                state.setValue(null);
                break;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public Object invoke(Object value) {
        state.setValue(value);
        return UnitValue.INSTANCE;
    }
}
