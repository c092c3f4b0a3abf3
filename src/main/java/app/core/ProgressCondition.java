/*
 * Zero-argument predicate over a progress state, where mode picks the test: mode 0 asks whether
 * current is above zero, and any other mode asks whether current is below total.
 */
package app.core;

public final class ProgressCondition extends AbstractFunction implements Action2 {
    public final ProgressState progress;
    public final int mode;

    public ProgressCondition(ProgressState state, int mode) {
        super(0);
        this.mode = mode;
        this.progress = state;
    }

    @Override
    public final Object invoke() {
        ProgressState state = this.progress;
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(state.current.intValue() > 0);
            default:
                // With current 3 and total 3 this yields false, because current has reached the
                // end.
                return Boolean.valueOf(state.current.intValue() < state.total.intValue());
        }
    }
}
