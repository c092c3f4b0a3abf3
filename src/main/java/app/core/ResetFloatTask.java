/*
 * Resets the target FloatState's value to 0 each time it is invoked.
 */
package app.core;

public final class ResetFloatTask implements Action2 {
    public final int kind;
    public final FloatState target;

    public ResetFloatTask(FloatState floatState, int i) {
        this.kind = i;
        this.target = floatState;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so kind does not change the outcome.
        switch (this.kind) {
            case 0:
                this.target.value = 0.0f;
                return UnitValue.INSTANCE;
            default:
                this.target.value = 0.0f;
                return UnitValue.INSTANCE;
        }
    }
}
