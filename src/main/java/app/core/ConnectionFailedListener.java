package app.core;

/** Told when a Play-services connection fails. */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionStatus status);
}
