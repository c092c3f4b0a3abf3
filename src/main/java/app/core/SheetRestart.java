package app.core;

/** Restart block of ReaderUtils.TitledBottomSheet: composes it again with the same arguments (kind is not stored). */
public final class SheetRestart implements Function2 {
    final String title;
    final Action2 onDismiss;
    final ComposableFunction content;
    final int changedFlags;

    public SheetRestart(String title, Action2 onDismiss, ComposableFunction content, int changedFlags, int kind) {
        this.title = title;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ReaderUtils.TitledBottomSheet(title, onDismiss, content, (Composer) composer, changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
