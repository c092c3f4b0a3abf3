package app.core;

/** Helpers for results that are either a value or a failure. */
public final class ResultUtils {
    public static Object createFailure(Throwable exception) {
        return new CH(exception);
    }
}
