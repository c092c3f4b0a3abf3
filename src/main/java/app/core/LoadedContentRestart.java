/*
 * Captures the arguments of one LoadedContentView call, including its modifier, and replays that
 * call on the composer that invoke receives.
 */
package app.core;

/** Restart block of ReaderUtils.LoadedContentView: composes it again with the same arguments. */
public final class LoadedContentRestart implements Function2 {
    final ContentLoader loader;
    final Action2 onClick;
    final Modifier modifier;
    final Function1 onResult;
    final int changedFlags;

    public LoadedContentRestart(ContentLoader loader, Action2 onClick, Modifier modifier, Function1 onResult, int changedFlags) {
        this.loader = loader;
        this.onClick = onClick;
        this.modifier = modifier;
        this.onResult = onResult;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Bit 0 is forced on in the captured flags; the incoming changed value is ignored.
        ReaderUtils.LoadedContentView(loader, onClick, modifier, onResult, (Composer) composer, changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
