package app.core;

/** A failed result: holds the exception that a caught call threw. */
public final class CH {
    public final Throwable l;

    public CH(Throwable exception) {
        this.l = exception;
    }
}
