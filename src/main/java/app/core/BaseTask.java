/*
 * Base for a task that belongs to a host client, carrying a priority, optional extras and a
 * validity flag, and able to remove itself from the host's pending list.
 */
package app.core;

import android.os.Bundle;

public abstract class BaseTask {
    public final int priority;
    public final ServiceClientBase host;
    public final ServiceClientBase hostRef;
    public boolean done = false;
    /**
     * Starts as TRUE; unregister sets it to null.
     */
    public Boolean valid = Boolean.TRUE;
    public final Bundle extras;

    public BaseTask(ServiceClientBase host, int priority, Bundle extras) {
        this.host = host;
        this.hostRef = host;
        this.priority = priority;
        this.extras = extras;
    }

    /**
     * Invalidates the task under its own monitor, then removes it from the host's pendingTasks
     * under that list's monitor; the two locks are taken one after the other, never nested.
     */
    public final void unregister() {
        synchronized (this) {
            this.valid = null;
        }
        synchronized (this.hostRef.pendingTasks) {
            this.hostRef.pendingTasks.remove(this);
        }
    }

    public abstract boolean isCancelled();
    public abstract void execute(TaskResult result);
}
