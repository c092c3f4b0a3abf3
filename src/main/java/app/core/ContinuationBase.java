package app.core;

/**
 * The state machine of a suspend function: resumeWith runs invokeSuspend until it suspends, then
 * hands the result on to the completion.
 */
public abstract class ContinuationBase implements Continuation {
    public final Continuation completion;

    public ContinuationBase(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineCtx getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable t) {
            outcome = new CH(t);
        }
        if (outcome != SuspendState.COROUTINE_SUSPENDED && completion != null) completion.resumeWith(outcome);
    }
}
