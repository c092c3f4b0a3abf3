package app.core;

/** Restart block of ReaderUtils.LoadedContentView: composes it again with the same arguments (the modifier is left to its default). */
public final class LoadedContentEarlyRestart implements Function2 {
    final ContentLoader loader;
    final Action2 onClick;
    final Function1 onResult;
    final int changedFlags;

    public LoadedContentEarlyRestart(ContentLoader loader, Action2 onClick, Function1 onResult, int changedFlags) {
        this.loader = loader;
        this.onClick = onClick;
        this.onResult = onResult;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ReaderUtils.LoadedContentView(loader, onClick, null, onResult, (Composer) composer, changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
