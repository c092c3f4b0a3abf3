package app.core;

/** A handle that a disposable effect disposes when it leaves the composition. */
public interface Disposable {
    void onDispose();
}
