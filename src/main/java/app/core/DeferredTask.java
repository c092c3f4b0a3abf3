package app.core;

/** A suspending block that starts when its continuation is first resumed; it takes the block's result as its own completion. */
public final class DeferredTask implements Continuation {
    public Continuation continuation;
    public Object result;

    /** It runs in no job. */
    @Override
    public CoroutineCtx getContext() {
        return null;
    }

    @Override
    public void resumeWith(Object result) {
        this.result = result;
    }
}
