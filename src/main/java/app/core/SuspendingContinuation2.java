/*
 * Resume point for SuspendTarget.run. invokeSuspend stores the resumed value, sets the top bit of
 * resultFlags and re-enters run with this continuation, whose other fields hold state across
 * suspensions.
 */
package app.core;

public final class SuspendingContinuation2 extends ContinuationBase {
    public final SuspendTarget owner;
    public Object result;
    public int resultFlags;
    public NextStep nextStep;
    public SuspendTarget pendingSplit;
    public StateHolder stateHolder;

    public SuspendingContinuation2(SuspendTarget p1, ContinuationBase p2) {
        super(p2);
        this.owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        this.resultFlags |= 0x80000000;
        return SuspendTarget.run(this.owner, null, this);
    }
}
