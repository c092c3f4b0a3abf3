/*
 * Wraps a continuation so that it reports a fixed coroutine context while forwarding every resume
 * to the wrapped continuation unchanged.
 */
package app.core;

public final class ContinuationWrapper2 implements Continuation, Spawnable {
    public final Continuation delegate;
    public final CoroutineCtx contextRef;

    public ContinuationWrapper2(Continuation continuation, CoroutineCtx coroutineCtx) {
        this.delegate = continuation;
        this.contextRef = coroutineCtx;
    }

    @Override
    public final Spawnable spawn() {
        Continuation continuation = this.delegate;
        if (continuation instanceof Spawnable) {
            return (Spawnable) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineCtx getContext() {
        return this.contextRef;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
