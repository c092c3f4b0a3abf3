package app.core;

/** Connection callbacks of a Play-services client. */
public interface ClientCallbacks {
}
