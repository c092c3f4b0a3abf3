package app.core;

/** Trace support state read before android.os.Trace sections; nothing else is kept. */
public final class TraceHelper {
    public static int state;
}
