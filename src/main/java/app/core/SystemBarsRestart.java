package app.core;

/** Restart block of ReaderUtils.SystemBarsEffect: composes it again with the same arguments. */
public final class SystemBarsRestart implements Function2 {
    final int changedFlags;
    final boolean hideBars;

    public SystemBarsRestart(int changedFlags, boolean hideBars) {
        this.changedFlags = changedFlags;
        this.hideBars = hideBars;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ReaderUtils.SystemBarsEffect(changedFlags | 1, (Composer) composer, hideBars);
        return UnitValue.INSTANCE;
    }
}
