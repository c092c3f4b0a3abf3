/*
 * Clears the column dialog's selection. Invoking it writes a fresh, empty LinkedHashSet into the
 * shared state, so every reader of that state sees no value selected.
 */
package o;

import app.core.Action2;
import app.core.MutableState;
import app.core.UnitValue;

import java.util.LinkedHashSet;

/** Id 9: the column dialog's "clear": no value stays selected. */
public final class Y5 implements Action2 {
    public final MutableState state;
    public final int id;

    public Y5(MutableState state, int id) {
        this.state = state;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(new LinkedHashSet());
        return UnitValue.INSTANCE;
    }
}
