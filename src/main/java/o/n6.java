/*
 * Selects every value of a column. It walks the column's distinct values, collects each value into
 * a new set and writes that set into the selection state.
 */
package o;

import app.core.Action2;
import app.core.ColumnFilterSpec;
import app.core.ColumnValueCount;
import app.core.MutableState;
import app.core.UnitValue;

import java.util.LinkedHashSet;
import java.util.Set;

/** Id 6: the column dialog's "select all": every distinct value of the column (first) becomes selected (second). */
public final class n6 implements Action2 {
    /**
     * first and second are typed Object and cast only inside invoke, so a wrong type fails when
     * the action runs, not when it is built.
     */
    public final Object first;
    public final int id;
    public final Object second;

    public n6(Object first, int id, Object second) {
        this.first = first;
        this.id = id;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // A LinkedHashSet keeps the order of distinctValues and drops any repeated value, so each
        // value is selected once.
        Set values = new LinkedHashSet();
        for (Object entry : ((ColumnFilterSpec) this.first).distinctValues) {
            values.add(((ColumnValueCount) entry).value);
        }
        ((MutableState) this.second).setValue(values);
        return UnitValue.INSTANCE;
    }
}
