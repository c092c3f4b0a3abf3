/*
 * Restart callback that calls one of the slide viewer's composables again with the changed flags
 * captured at construction. The composer passed to invoke is forwarded, but its own changed
 * argument is ignored.
 */
package app.core;

import cn.lanmelin.office.PptViewerActivity;

/**
 * Restart lambda of PptViewerActivity's composables: kind 0 composePreview, 1 composePlaybackBar,
 * 3 composeTopBar; each is composed again with changed | 1.
 */
public final class PptRecomposeLambda extends AbstractFunction implements Function2 {
    public final PptViewerActivity owner;
    public final int changed;
    public final int kind;

    public PptRecomposeLambda(PptViewerActivity owner, int changed, int kind) {
        super(2);
        this.owner = owner;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Any kind other than 0 or 1 falls through to composeTopBar, so kind 3 and every other
        // value end there.
        switch (kind) {
            case 0:
                // Setting the low bit on the captured flags turns 6 into 7 and leaves 7 as 7.
                owner.composePreview(this.changed | 1, c);
                break;
            case 1:
                owner.composePlaybackBar(this.changed | 1, c);
                break;
            default:
                owner.composeTopBar(this.changed | 1, c);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
