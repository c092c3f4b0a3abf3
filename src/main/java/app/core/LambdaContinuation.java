/*
 * Continuation for a SuspendLambda that stores the resumed value and calls the lambda's run again
 * with itself, so it continues from its saved state.
 */
package app.core;

public final class LambdaContinuation extends ContinuationBase {
    public final SuspendLambda delegate;
    public int state;
    public Object value;

    public LambdaContinuation(SuspendLambda block, Continuation continuation) {
        super(continuation);
        this.delegate = block;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the top bit and keeps the lower bits of state, marking the call to run as a
        // resumption.
        this.state |= Integer.MIN_VALUE;
        return this.delegate.run(null, this);
    }
}
