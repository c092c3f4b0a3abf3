/*
 * A continuation that keeps a suspend function's locals in the spilled fields between suspensions.
 * On resumption it re-enters that function, passing itself, so the function can read label and
 * result.
 */
package app.core;

public final class SuspendContinuation extends ContinuationBase {
    public SuspendFunction spilledFunction;
    public StepHandler spilledHandler;
    public CompletionAction spilledAction;
    public float spilledValue;
    public Object result;
    public int label;
    public final SuspendFunction function;

    public SuspendContinuation(SuspendFunction function, ContinuationBase continuation) {
        super(continuation);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption; result holds the value
        // passed in.
        this.label |= Integer.MIN_VALUE;
        return this.function.call(null, null, this);
    }
}
