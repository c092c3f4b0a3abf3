package app.core;

/** Told each time its Worker processes an event. */
public interface WorkerListener {
    void onProcess(Worker worker);
}
