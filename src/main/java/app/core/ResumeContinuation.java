/*
 * Completes a wrapped continuation when this coroutine finishes, wrapping the result before
 * resuming it.
 */
package app.core;

public class ResumeContinuation extends BlockingEventLoopBase implements Spawnable {

    public final Continuation source;

    public ResumeContinuation(Continuation source, CoroutineCtx context) {
        super(context, true);
        this.source = source;
    }

    @Override
    public void completeWithValue(Object obj) {
        // Resumes the intercepted form of source through the cancellable resume path, unlike
        // completeWith, which resumes source directly.
        Continuation intercepted = DimensionKt.intercepted(this.source);
        ModifierExt.resumeCancellable(DimensionKt.wrapResult(obj), intercepted);
    }

    @Override
    public void completeWith(Object result) {
        source.resumeWith(DimensionKt.wrapResult(result));
    }

    @Override
    public final boolean isResumable() {
        return true;
    }

    @Override
    public final Spawnable spawn() {
        // Returns source only when it is itself Spawnable; otherwise null.
        Continuation source = this.source;
        if (source instanceof Spawnable) {
            return (Spawnable) source;
        }
        return null;
    }
}
