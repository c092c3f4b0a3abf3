/*
 * Sends each runnable to the scheduler field through Scheduler2.submit with the value 6, ignoring
 * the coroutine context.
 */
package app.core;

public abstract class ExecutorDispatcher extends Dispatcher {
    public Scheduler2 scheduler;

    @Override
    public final void dispatch(CoroutineCtx coroutineCtx, Runnable runnable) {
        Scheduler2.submit(this.scheduler, runnable, 6);
    }
}
