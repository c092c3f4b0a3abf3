package app.core;

/** Told the outcome of a Play-services connection attempt. */
public interface ConnectionReportCallback {
    void onDragEvent(ConnectionStatus result);
}
