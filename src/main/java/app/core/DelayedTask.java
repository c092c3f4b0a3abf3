/*
 * Runnable that hands one download task to its WorkerHost. It first registers the task with track,
 * then calls WorkerHost.runTask with the stored delay and force flag.
 */
package app.core;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final DownloadTask item;
    public final long delayMillis;
    public final boolean force;
    public final WorkerHost owner;

    /**
     * Parameters map to fields as scanService to owner, scanEntry to item, delay to delayMillis,
     * notify to force and id to kind.
     */
    public DelayedTask(WorkerHost scanService, DownloadTask scanEntry, long delay,
                                       boolean notify, int id) {
        this.kind = id;
        this.item = scanEntry;
        this.delayMillis = delay;
        this.force = notify;
        this.owner = scanService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                WorkerHost host = this.owner;
                host.track(this.item);
                WorkerHost.runTask(this.owner, this.item, this.delayMillis, false, this.force);
                return;
            }
            default: {
                WorkerHost host = this.owner;
                host.track(this.item);
                // Only the fourth argument differs by kind: kind 0 passes false, and every other
                // kind passes true.
                WorkerHost.runTask(this.owner, this.item, this.delayMillis, true, this.force);
                return;
            }
        }
    }
}
