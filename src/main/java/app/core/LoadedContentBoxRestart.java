/*
 * Captures the arguments of one LoadedContentBox call so that the call can be run again. invoke
 * replays it on the composer it receives, using the captured flags.
 */
package app.core;

/** Restart block of ReaderUtils.LoadedContentBox: composes it again with the same arguments. */
public final class LoadedContentBoxRestart implements Function2 {
    final ContentLoader loader;
    final Action2 onClick;
    final Function1 onResult;
    final ModifierCompanion modifier;
    final boolean gesturesEnabled;
    final ComposableFunction content;
    final int changedFlags;
    final int defaultFlags;

    public LoadedContentBoxRestart(ContentLoader loader, Action2 onClick, Function1 onResult, ModifierCompanion modifier, boolean gesturesEnabled, ComposableFunction content, int changedFlags, int defaultFlags) {
        this.loader = loader;
        this.onClick = onClick;
        this.onResult = onResult;
        this.modifier = modifier;
        this.gesturesEnabled = gesturesEnabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Sets bit 0 of the captured changed flags for the replayed call; the changed argument
        // passed to invoke is not read.
        ReaderUtils.LoadedContentBox(loader, onClick, onResult, modifier, gesturesEnabled, content, (Composer) composer, changedFlags | 1, defaultFlags);
        // Function2 needs a result, so the unit value is returned.
        return UnitValue.INSTANCE;
    }
}
