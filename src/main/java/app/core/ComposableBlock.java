package app.core;

import androidx.compose.foundation.layout.c;

import cn.lanmelin.office.PptViewerActivity;
import cn.lanmelin.office.R;

/** The slides top bar's actions (kind 1): Select all while a text is selected, and a play button that starts the slideshow at the current slide, in playback a fullscreen button. */
public final class ComposableBlock implements DragCallback {
    public final int kind;
    public final PptViewerActivity owner;

    public ComposableBlock(int kind, PptViewerActivity owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        Composer cmp = (Composer) composer;
        long color = ((AppColors) cmp.consume(ThemeKt.defaultTheme)).textPrimary;
        boolean playing = owner.isPlaybackMode();
        // In playback the button turns fullscreen on instead.
        int iconRes = playing ? R.drawable.ic_viewer_full : R.drawable.ic_viewer_play;
        Function2 icon = (c2, ch) -> {
            IconButtonHelper.icon(IconPainter.painterResource(iconRes, 0, (Composer) c2), null, ModifierCompanion.INSTANCE, color, (Composer) c2, 0);
            return UnitValue.INSTANCE;
        };
        // While a slide text is selected, Select all selects the whole of its text box (PptViewerActions2 kind 5).
        if (owner.searchQuery() != null) {
            IconButtons.textButton(owner.getString(android.R.string.selectAll), true, new PptViewerActions2(owner, 5), cmp);
        }
        IconButtons.iconButton(new PptViewerActions2(owner, playing ? 2 : 3), c.k(ModifierCompanion.INSTANCE, 48), true, null, icon, cmp, 0, 0);
        return UnitValue.INSTANCE;
    }
}
