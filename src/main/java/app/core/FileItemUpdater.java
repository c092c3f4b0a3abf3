/*
 * Holds the arguments of one fileItem call so the Compose runtime can run that call again when it
 * restarts the row.
 */
package app.core;

import cn.lanmelin.office.MainActivity;

/** Restart lambda of MainActivity.fileItem: composes the row again with (composer, changed | 1). */
public final class FileItemUpdater extends AbstractFunction implements Function2 {
    public final MainActivity owner;
    public final FileEntry fileEntry;
    public final PainterRef painterRef;
    public final Action2 onClick;
    public final Action2 onMenuAction;
    /**
     * The changed flags of the original call, replayed on each restart.
     */
    public final int changed;

    public FileItemUpdater(MainActivity owner, FileEntry fileEntry, PainterRef painterRef, Action2 onClick, Action2 onMenuAction, int changed) {
        super(2);
        this.owner = owner;
        this.fileEntry = fileEntry;
        this.painterRef = painterRef;
        this.onClick = onClick;
        this.onMenuAction = onMenuAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The saved flags are passed with their lowest bit set, and the runtime's changed argument
        // is not read.
        owner.fileItem(fileEntry, painterRef, onClick, onMenuAction, (Composer) composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
