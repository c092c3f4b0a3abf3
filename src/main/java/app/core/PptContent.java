package app.core;

import cn.lanmelin.office.PptViewerActivity;

/**
 * The slides viewer's content: kind 2 the root (kind 1 in the app theme), kind 1 the top bar screen
 * (its bar hidden in fullscreen), kind 0 the top bar's body (the playback, or the preview and the
 * thumbnail strip).
 */
public final class PptContent extends AbstractFunction implements Function2 {
    public final PptViewerActivity owner;
    public final int kind;

    public PptContent(PptViewerActivity owner, int kind) {
        super(2);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Integer) changed) & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else if (kind == 0) {
            if (owner.isPlaybackMode()) owner.composePlaybackBar(0, c);
            else owner.composePreview(0, c);
        } else if (kind == 2) {
            ThemeKt.AppTheme(ComposableLambdas.composableLambda(1852813268, new PptContent(owner, 1), c), c, 6);
        } else {
            owner.composeTopBar(0, c);
        }
        return UnitValue.INSTANCE;
    }
}
