package app.core;

/** Closes a panel of the reader scaffold (ids 17 to 19 the page bar, 20 the settings sheet): its state turns false. */
public final class StateToggle implements Action2 {
    public final MutableState state;
    public final int id;

    public StateToggle(MutableState state, int id) {
        this.state = state;
        this.id = id;
    }

    @Override
    public Object invoke() {
        state.setValue(false);
        return UnitValue.INSTANCE;
    }
}
