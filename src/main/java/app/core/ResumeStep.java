package app.core;

/** The continuation of one MultiTypeHelper.consume call: it has nothing to wait for and completes at once. */
public final class ResumeStep extends ContinuationBase {
    public final Object owner;
    public long value;

    public ResumeStep(Object owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        return UnitValue.INSTANCE;
    }
}
