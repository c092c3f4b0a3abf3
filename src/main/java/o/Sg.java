package o;

import app.core.Function1;
import app.core.MutableState;
import app.core.UnitValue;

/** Id 1: the column dialog's search field: the typed text goes into the state. */
public final class Sg implements Function1 {
    public final MutableState state;
    public final int id;

    public Sg(MutableState state, int id) {
        this.state = state;
        this.id = id;
    }

    @Override
    public final Object invoke(Object newText) {
        this.state.setValue((String) newText);
        return UnitValue.INSTANCE;
    }
}
