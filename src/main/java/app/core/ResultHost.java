package app.core;

/** Holds the callback that hears a profile install's result codes. */
public final class ResultHost {
    public ResultCallback callbacks;
}
