package app.core;

import app.core.Ld;
import app.core.Md;

public final class ContinuationState extends Md {
    public UnaryFunction owner;
    public Step firstStep;
    public ScopeHolder scope;
    public Step secondStep;
    public CoroutineHandle coroutine;
    public Object result;
    public int label;

    public ContinuationState(Ld continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering ContinuationHelper.f with this state; the
        // lower bits stay as they were.
        label |= 0x80000000;
        return ContinuationHelper.f(null, 0L, null, this);
    }
}
