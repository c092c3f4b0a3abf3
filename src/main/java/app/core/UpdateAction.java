/*
 * Stores the arguments of one ReaderUtils.applyUpdate call. When invoked as a two-argument
 * function, it replays that call with the passed Composer and the flags from
 * FileDetailsPanel.changedFlags(1), then returns UnitValue.INSTANCE.
 */
package app.core;

import app.core.Function2;

// re-invokes ReaderUtils.applyUpdate with the captured arguments
public final class UpdateAction implements Function2 {
    public final int index;
    public final int count;
    public final ModifierCompanion modifier;
    public final long time;
    public final Action2 action;

    public UpdateAction(int index, int count, ModifierCompanion modifier, long time, Action2 action, int flags) {
        this.index = index;
        this.count = count;
        this.modifier = modifier;
        this.time = time;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = FileDetailsPanel.changedFlags(1);
        ReaderUtils.applyUpdate(this.index, this.count, this.modifier, this.time, this.action, composer, changed);
        return UnitValue.INSTANCE;
    }
}
