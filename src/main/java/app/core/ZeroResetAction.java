/*
 * Resets a shared FloatState to 0 on every call, ignoring the argument and returning Unit; every
 * kind does the same.
 */
package app.core;

public final class ZeroResetAction implements Function1 {
    public final int kind;
    public final FloatState state;

    public ZeroResetAction(FloatState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.state.value = 0.0f;
                return UnitValue.INSTANCE;
            default:
                this.state.value = 0.0f;
                return UnitValue.INSTANCE;
        }
    }
}
