package app.core;

public final class LambdaContinuation extends ContinuationBase {
    public final SuspendBlock delegate;
    public int state;
    public Object value;

    public LambdaContinuation(SuspendBlock block, Resumable continuation) {
        super(continuation);
        this.delegate = block;
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.delegate.run(null, this);
    }
}
