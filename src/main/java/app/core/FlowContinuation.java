/*
 * Continuation that stores a resumed result and re-enters its FlowStage's run, which reads result,
 * state, owner and extra to carry on from where it stopped.
 */
package app.core;

public final class FlowContinuation extends ContinuationBase {
    public FlowStage owner;
    public final FlowStage delegate;
    public Object extra;
    public Object result;
    public int state;

    public FlowContinuation(FlowStage stage, Continuation continuation) {
        super(continuation);
        this.delegate = stage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state while keeping the lower bits, so the stage can see this is a
        // resumption rather than a first call.
        this.state |= Integer.MIN_VALUE;
        return this.delegate.run(null, this);
    }
}
