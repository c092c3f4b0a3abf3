package app.core;

import java.util.concurrent.Executor;

/** A dispatcher that runs coroutine steps on an executor. */
public final class ExecutorAdapter extends Dispatcher {
    public final Executor executor;

    public ExecutorAdapter(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(CoroutineCtx context, Runnable block) {
        executor.execute(block);
    }
}
