/*
 * Wraps one value fixed at construction that getValue returns on every call; FALSE is a shared
 * instance holding Boolean false.
 */
package app.core;

/** A state whose value never changes. */
public final class ConstantState implements StateValue {
    public static final ConstantState FALSE = new ConstantState(false);
    public final Object value;

    public ConstantState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
