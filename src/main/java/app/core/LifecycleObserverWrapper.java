package app.core;

/**
 * Keeps a result callback registered while its owner is started: added on start (taking a result
 * that came while it was stopped), removed on stop.
 */
public final class LifecycleObserverWrapper implements Observer {
    public final ActivityResultRegistry registry;
    public final String key;
    public final PickerCallback callback;
    public final Alignments contract;

    public LifecycleObserverWrapper(ActivityResultRegistry registry, String key, PickerCallback callback, Alignments contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(LifecycleState from, LifecycleState to) {
        if (to == LifecycleState.STARTED && from.compareTo(to) < 0) {
            registry.keyToCallback.put(key, result -> {
                callback.onPicked(result);
                return UnitValue.INSTANCE;
            });
            if (registry.pendingResults.containsKey(key)) callback.onPicked(registry.pendingResults.remove(key));
        } else if (to.compareTo(LifecycleState.STARTED) < 0 && from.compareTo(LifecycleState.STARTED) >= 0) {
            registry.keyToCallback.remove(key);
        }
    }
}
