package app.core;

/** Told the status of a pending call. */
public interface StatusListener {
    void onResult(StatusResult result);
}
