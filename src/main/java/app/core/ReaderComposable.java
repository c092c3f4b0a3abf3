/*
 * Runs the reader body as a composable lambda. It remembers one tap action wrapping chromeVisible,
 * passes it with the horizontal flag to the view model's Content, and then, while the view model
 * reports loading, emits a centred box with the loading string in the theme's secondary text
 * colour at 14 sp.
 */
package app.core;

import cn.lanmelin.office.DocumentReaderActivity;

/** Body of the reader screen under the bars: the reader's own content, with its loading text while it loads; a centre tap toggles the bars. */
public final class ReaderComposable extends AbstractFunction implements Function2 {
    public final DocumentReaderActivity activity;
    public final boolean horizontal;
    public final MutableState chromeVisible;

    public ReaderComposable(DocumentReaderActivity activity, boolean horizontal, MutableState chromeVisible) {
        super(2);
        this.activity = activity;
        this.horizontal = horizontal;
        this.chromeVisible = chromeVisible;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The body is skipped only when the low two changed bits equal 2 and the composer allows
        // skipping; the slots from the last pass are then kept as they are.
        if ((((Integer) changed) & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }
        c.startReplaceGroup(1849434622);
        // The tap action is remembered, so each recomposition hands Content the same instance; it
        // is built only when the slot still holds the EMPTY marker.
        Object onCenterTap = c.rememberedValue();
        if (onCenterTap == ComposerEmpty.EMPTY) {
            onCenterTap = new StateLambda(chromeVisible, 1);
            c.updateRememberedValue(onCenterTap);
        }
        c.endGroup(false);
        activity.viewModel().Content(horizontal, (Action2) onCenterTap, c, 0);
        // While the reader loads, its loading text shows in the middle.
        c.startReplaceGroup(-1190311032);
        // The conditional sits inside its own replace group, so the slots stay aligned whether or
        // not the box is emitted.
        if (activity.viewModel().isLoading()) {
            IconButtons.layoutNode(c, BoxAlign.boxMeasurePolicy(Alignments.center, false), androidx.compose.foundation.layout.c.c);
            TextDisplay.text(PrefsHolder.stringResource(activity.viewModel().getLoadingTextRes(), c), ModifierCompanion.INSTANCE, ((AppColors) c.consume(ThemeKt.defaultTheme)).secondaryText,
                    DimensionKt.sp(14), null, 0L, null, 0L, 0, false, 1, 0, null, c, 0, 0, 130034);
            c.endNode();
        }
        c.endGroup(false);
        return UnitValue.INSTANCE;
    }
}
