package app.core;

/** Holds the lifecycle that an observer was added to, so that it can be removed again. */
public final class ObserverHolder {
    public LifecycleRegistry observers;
}
