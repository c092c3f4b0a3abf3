package app.core;

/** Foreground viewing time: the running interval's start (-1 when stopped) and the time summed so far. */
public final class ViewTimer {
    public long startedAt;
    public long accumulatedMs;
}
