/*
 * Stores the arguments of DocumentReaderActivity.outlineDialog and calls it again on restart with
 * the composer given to invoke.
 */
package app.core;

import cn.lanmelin.office.DocumentReaderActivity;

import java.util.List;

/** Restart lambda of DocumentReaderActivity.outlineDialog: composes it again with (composer, changed | 1). */
public final class OutlineDialogRunner extends AbstractFunction implements Function2 {
    public final DocumentReaderActivity activity;
    public final List items;
    public final Action2 onDismiss;
    public final int changed;

    public OutlineDialogRunner(DocumentReaderActivity activity, List items, Action2 onDismiss, int changed, int kind) {
        // Arity 2 matches invoke(composer, changed). The kind argument is not kept.
        super(2);
        this.activity = activity;
        this.items = items;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The stored flags with bit 0 set are passed, not the changed argument.
        activity.outlineDialog(items, onDismiss, (Composer) composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
