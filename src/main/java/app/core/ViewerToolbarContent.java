/*
 * Composable toolbar slot content that draws one icon button whose icon, label and tint all follow
 * the boolean barsLocked state. The click action is a remembered task that is rebuilt only when
 * one of its four captured inputs changes, so repeated recompositions reuse the same instance.
 */
package app.core;

import android.content.Context;

import cn.lanmelin.office.R;

public final class ViewerToolbarContent implements DragCallback {
    public final MutableState barsLocked;
    public final Context context;
    public final String documentName;
    public final Function1 onToggle;

    public ViewerToolbarContent(final MutableState barsLocked, final Context context, final String documentName, final Function1 onToggle) {
        this.barsLocked = barsLocked;
        this.context = context;
        this.documentName = documentName;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(final Object scope, final Object composerArg, final Object changedArg) {
        final FillSpacer fillSpacer = (FillSpacer) scope;
        final Composer composer = (Composer) composerArg;
        final int changed = ((Number)changedArg).intValue();
        Checks.checkNotNullParameter(fillSpacer, "$this$ViewerToolbar");
        // When bit 0x10 is set, bit 0x1 is clear and the composer allows skipping, the body is
        // skipped and the previous output is kept.
        if ((changed & 0x11) == 0x10 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            final ObservableValue locked = this.barsLocked;
            final int icon = ((boolean)locked.getValue()) ? R.drawable.ic_viewer_lock : R.drawable.ic_viewer_unlock;
            final int label = ((boolean)locked.getValue()) ? R.string.reader_unlock_bars : R.string.reader_lock_bars;
            long tint;
            // The two branches open groups with different keys, so switching lock state swaps the
            // group instead of reusing its slots.
            if ((boolean)locked.getValue()) {
                composer.startGroup(-697625754);
                tint = ((AppColors)composer.consume(ThemeKt.defaultTheme)).primary;
            } else {
                composer.startGroup(-697624829);
                tint = ((AppColors)composer.consume(ThemeKt.defaultTheme)).secondary;
            }
            composer.endGroup(false);
            composer.startGroup(-1224400529);
            final boolean lockedChanged = composer.changed(locked);
            final Context context = this.context;
            // Using | rather than || runs every change check, so the composer reads the same slots
            // on every pass.
            final boolean contextChanged = lockedChanged | composer.changedInstance(context);
            final String documentName = this.documentName;
            final boolean nameChanged = contextChanged | composer.changed(documentName);
            final Function1 onToggle = this.onToggle;
            final boolean invalid = nameChanged | composer.changed(onToggle);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                // The task receives the state holder itself rather than the boolean read above.
                remembered = new ActivityTask2(context, documentName, onToggle, locked, 2);
                composer.updateRememberedValue(remembered);
            }
            final Action2 onClick = (Action2) remembered;
            composer.endGroup(false);
            ReaderUtils.iconButton(icon, label, null, tint, false, onClick, composer, 0, 20);
        }
        return UnitValue.INSTANCE;
    }
}
