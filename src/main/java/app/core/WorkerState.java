package app.core;

/** The listener a Worker registration added. */
public final class WorkerState {
    public final WorkerListener listener;

    public WorkerState(WorkerListener listener) {
        this.listener = listener;
    }
}
