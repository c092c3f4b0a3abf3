/*
 * Composes ExcelViewerActivity.drawFilteredRows again: when invoked with a composer, it calls it
 * with the captured target, dismiss action and changed flags, forcing bit 0 of those flags on.
 */
package app.core;

import cn.lanmelin.office.ExcelViewerActivity;

/** Restart lambda of ExcelViewerActivity.drawFilteredRows (both exits, kinds 0 and 1): composes it again with changed | 1. */
public final class FilteredRowsRecompose extends AbstractFunction implements Function2 {
    public final ExcelViewerActivity owner;
    public final ColumnFilterSpec target;
    public final Action2 onDismiss;
    public final int changed;

    public FilteredRowsRecompose(ExcelViewerActivity owner, ColumnFilterSpec target, Action2 onDismiss, int changed, int kind) {
        super(2);
        this.owner = owner;
        this.target = target;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument of invoke is ignored; the captured field is used, with bit 0 forced
        // on, so a captured 6 is passed as 7 and a captured 1 stays 1.
        owner.drawFilteredRows(target, onDismiss, (Composer) composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
