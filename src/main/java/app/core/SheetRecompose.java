/*
 * Recomposes the sheet tabs on the composer it is given. It replays the arguments captured when
 * the restart was created.
 */
package app.core;

import cn.lanmelin.office.ExcelViewerActivity;

import java.util.List;

/** Restart lambda of ExcelViewerActivity.drawSheetGrid (the sheet tabs): composes it again with changed | 1. */
public final class SheetRecompose extends AbstractFunction implements Function2 {
    public final ExcelViewerActivity owner;
    public final List sheets;
    public final int index;
    public final Function1 onSelect;
    /**
     * The flags of the call being restarted.
     */
    public final int changed;

    public SheetRecompose(ExcelViewerActivity owner, List sheets, int index, Function1 onSelect, int changed) {
        super(2);
        this.owner = owner;
        this.sheets = sheets;
        this.index = index;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Passes the captured flags with the lowest bit set, the same way SheetRestart restarts
        // its sheet.
        owner.drawSheetGrid(sheets, index, onSelect, (Composer) composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
