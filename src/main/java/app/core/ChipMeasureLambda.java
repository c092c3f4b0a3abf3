/*
 * Wraps one keyboard action of the page-jump field. invoke ignores its argument and hands the page
 * count, input state, callbacks and the two state holders captured at construction to
 * PageInputCallback.submit, then returns the unit value.
 */
package app.core;

/** The page-jump field's keyboard actions (kind 0 done, 1 go): both submit the typed page (PageInputCallback.submit). */
public final class ChipMeasureLambda extends AbstractFunction implements Function1 {
    public final int pageCount;
    public final DensityLocal inputState;
    public final Function1 onJumpCallback;
    public final Action2 onDismiss;
    public final MutableState onJump;
    public final MutableState errorState;
    /**
     * invoke never reads kind, so kind 0 and kind 1 run the same submit call.
     */
    public final int kind;

    public ChipMeasureLambda(int pageCount, DensityLocal inputState, Function1 onJumpCallback, Action2 onDismiss, MutableState onJump, MutableState errorState, int kind) {
        super(1);
        this.pageCount = pageCount;
        this.inputState = inputState;
        this.onJumpCallback = onJumpCallback;
        this.onDismiss = onDismiss;
        this.onJump = onJump;
        this.errorState = errorState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        // All inputs come from the fields set in the constructor, not from the scope argument.
        PageInputCallback.submit(pageCount, inputState, onJumpCallback, onDismiss, onJump, errorState);
        return UnitValue.INSTANCE;
    }
}
