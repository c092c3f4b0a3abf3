/*
 * Continuation for AsyncOperation.execute: each resume stores the incoming result and calls
 * execute again with two nulls and this wrapper, so execute reads its progress from these fields.
 */
package app.core;

public final class ContinuationWrapper extends ContinuationBase {
    public final AsyncOperation owner;
    public AsyncOperation scope;
    public StepState state;
    public Function2 body;
    public Object result;
    public int suspendIndex;

    public ContinuationWrapper(AsyncOperation operation, ContinuationBase completion) {
        super(completion);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of suspendIndex before re-entering and leaves the low bits as they
        // were.
        this.suspendIndex |= Integer.MIN_VALUE;
        return AsyncOperation.execute(this.owner, null, null, this);
    }
}
