package app.core;

/** Run when the measurement service reports uploaded batches. */
public interface UploadCallback {
    void run();
}
