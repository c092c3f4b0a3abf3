/*
 * Holds one tab's drawLabel arguments so the composer can rerun that call on its own.
 */
package app.core;

import cn.lanmelin.office.ExcelViewerActivity;

/** Restart lambda of ExcelViewerActivity.drawLabel (a sheet tab): composes it again with changed | 1. */
public final class LabelRecompose extends AbstractFunction implements Function2 {
    public final ExcelViewerActivity owner;
    public final String text;
    public final boolean selected;
    public final Modifier modifier;
    public final Action2 onClick;
    public final int changed;

    public LabelRecompose(ExcelViewerActivity owner, String text, boolean selected, Modifier modifier, Action2 onClick, int changed) {
        super(2);
        this.owner = owner;
        this.text = text;
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed value captured at construction, with its lowest bit set, goes to drawLabel;
        // the changed argument passed to invoke is not used.
        owner.drawLabel(this.changed | 1, text, (Composer) composer, onClick, modifier, selected);
        return UnitValue.INSTANCE;
    }
}
