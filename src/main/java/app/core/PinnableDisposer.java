package app.core;

/** The disposable effect of a pinnable item: when the item leaves the composition, its pins are all released. */
public final class PinnableDisposer implements Function1, Disposable {
    final PinnableItemState state;

    /** kind is the effect's number among the app's merged lambdas; this class is only that one. */
    public PinnableDisposer(int kind, PinnableItemState state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object scope) {
        return this;
    }

    @Override
    public void onDispose() {
        while (state.pinCount.intValue() > 0) state.release();
    }
}
