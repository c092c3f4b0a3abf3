package app.core;

/** A bitmap callback that does nothing: prefetched pages only fill the cache. */
public final class NoOpCallback implements Function1 {
    public NoOpCallback(int kind) {
    }

    @Override
    public final Object invoke(Object bitmap) {
        return UnitValue.INSTANCE;
    }
}
