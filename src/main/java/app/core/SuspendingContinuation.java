/*
 * Keeps fields for a suspended call. On resumption it stores the result, marks state and re-enters
 * BaseLayerView.resumeSuspend with this object.
 */
package app.core;


// continuation state of a suspending call
public final class SuspendingContinuation extends ContinuationBase {
    public Scope owner;
    public Collector collector;
    public Sink sink;
    public boolean started;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets bit 31, which makes state negative while keeping its
        // lower bits; for example, 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return BaseLayerView.resumeSuspend(
                null,
                null,
                false,
                this
        );
    }

    public SuspendingContinuation(Continuation resumeWith) {
        super(resumeWith);
    }
}
