package app.core;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

/**
 * A coroutine (or a scope of them) and its context: launch starts a child on the dispatcher;
 * cancel cancels the children and drops pending delays, so the coroutines never resume.
 */
public class Job implements CoroutineScope, CoroutineCtx, Continuation {
    public final Dispatcher dispatcher;
    public boolean cancelled, completed;
    final ArrayList<Runnable> onCancel = new ArrayList<>();

    public Job(Job parent, Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        if (parent != null) parent.onCancel.add(this::cancel);
    }

    @Override
    public CoroutineCtx getCoroutineContext() {
        return this;
    }

    @Override
    public CoroutineCtx getContext() {
        return this;
    }

    /** Completion of the coroutine; a failure other than cancellation is thrown. */
    @Override
    public void resumeWith(Object result) {
        completed = true;
        if (result instanceof CH && !(((CH) result).l instanceof CancellationException))
            throw new RuntimeException(((CH) result).l);
    }

    public void cancel() {
        if (cancelled) return;
        cancelled = true;
        for (Runnable r : new ArrayList<>(onCancel)) r.run();
        onCancel.clear();
    }

    /** Starts block (a suspend lambda, invoked with (scope, completion)) as a child of scope. */
    public static Job launch(CoroutineScope scope, Function2 block) {
        Job parent = (Job) scope.getCoroutineContext();
        Job job = new Job(parent, parent.dispatcher);
        parent.dispatcher.dispatch(job, () -> {
            if (!job.cancelled) {
                Object result = block.invoke(job, job);
                if (result != SuspendState.COROUTINE_SUSPENDED) job.completed = true;
            }
        });
        return job;
    }

    /** Suspends the continuation for millis; a cancelled job is never resumed. */
    public static Object delay(long millis, Continuation continuation) {
        Job job = (Job) continuation.getContext();
        Runnable resume = () -> job.dispatcher.dispatch(job, () -> {
            if (!job.cancelled) continuation.resumeWith(UnitValue.INSTANCE);
        });
        Dispatcher.mainHandler.postDelayed(resume, millis);
        job.onCancel.add(() -> Dispatcher.mainHandler.removeCallbacks(resume));
        return SuspendState.COROUTINE_SUSPENDED;
    }
}
