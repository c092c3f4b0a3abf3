/*
 * One shared instance; its constructor installs a fresh Scheduler2 as the dispatcher's scheduler.
 */
package app.core;

/** The background dispatcher (DefaultDispatcher.dispatcher). */
public final class WorkDispatcher extends ExecutorDispatcher {
    public static final WorkDispatcher INSTANCE = new WorkDispatcher();

    private WorkDispatcher() {
        scheduler = new Scheduler2();
    }
}
