package app.core;

/** An observer of a lifecycle registry: hears every change of its state. */
public interface Observer {
    void onStateChanged(LifecycleState from, LifecycleState to);
}
