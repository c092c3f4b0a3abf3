/*
 * Lets the composer run ExcelViewerActivity.drawSearchBar again: it keeps the activity and the
 * change flags of the earlier call, and invoke repeats that call with bit 1 added.
 */
package app.core;

import cn.lanmelin.office.ExcelViewerActivity;

/** Restart lambda of ExcelViewerActivity.drawSearchBar: composes it again with changed | 1. */
public final class SearchBarRecompose extends AbstractFunction implements Function2 {
    public final ExcelViewerActivity owner;
    public final int changed;

    public SearchBarRecompose(ExcelViewerActivity owner, int changed) {
        super(2);
        this.owner = owner;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // this.changed is the captured flag value. The invoke parameter of the same name, supplied
        // by the composer, is ignored.
        owner.drawSearchBar(this.changed | 1, (Composer) composer);
        return UnitValue.INSTANCE;
    }
}
