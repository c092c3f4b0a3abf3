/*
 * Captures the arguments of one PptViewerActivity.composeThumbnail call, and invoke calls it again
 * on the same activity with the composer passed in, returning the unit value.
 */
package app.core;

import cn.lanmelin.office.PptViewerActivity;

/** Restart lambda of PptViewerActivity.composeThumbnail: composes it again with changed | 1. */
public final class ThumbnailRecompose extends AbstractFunction implements Function2 {
    public final PptViewerActivity owner;
    public final int index;
    public final boolean selected;
    public final Action2 onClick;
    public final int changed;

    public ThumbnailRecompose(PptViewerActivity owner, int index, boolean selected, Action2 onClick, int changed) {
        super(2);
        this.owner = owner;
        this.index = index;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // this.changed is the captured field with its lowest bit set, while the parameter of the
        // same name shadows it and is ignored.
        owner.composeThumbnail(index, selected, onClick, (Composer) composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
