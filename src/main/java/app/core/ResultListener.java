package app.core;

/** Receives how an update download ended, on the main thread. */
public interface ResultListener {
    void onResult(UpdateResult result);
}
