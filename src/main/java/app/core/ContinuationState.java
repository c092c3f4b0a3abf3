/*
 * Holds the fields and resume label of a suspended ContinuationHelper.f call; invokeSuspend stores
 * the result, sets the label's top bit and calls f again with this object.
 */
package app.core;


public final class ContinuationState extends ContinuationBase {
    public Function1 owner;
    public Step firstStep;
    public ScopeHolder scope;
    public Step secondStep;
    public CoroutineHandle coroutine;
    public Object result;
    public int label;

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return ContinuationHelper.f(null, 0L, null, this);
    }
}
