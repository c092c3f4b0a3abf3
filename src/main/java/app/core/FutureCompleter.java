package app.core;

/** Completes a future; its tag names the future while it is pending. */
public final class FutureCompleter {
    public Object tag;
}
