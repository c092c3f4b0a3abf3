/*
 * Shows a dialog with the app name and new version, a status line, and close and download buttons.
 * Pressing download clears the status and starts a background thread that reports progress into a
 * remembered float state. A result then either closes the dialog or puts an error message in the
 * status.
 */
package app.core;

/** The self-update dialog (shown while MainActivity.pendingDialog holds a newer version). */
public final class UpdateDialog {
    /**
     * The update dialog for a newer version: the download button fetches, checks and installs it
     * (BackgroundTask2 kind 0) with its progress shown; the close button skips this version
     * (onSkip); a dismissal only closes. A failed download shows its message.
     */
    public static void fileInfoDialog(FileInfo info, Action2 onDismiss, Action2 onSkip, Composer composer, int changed, int defaults) {
        android.content.Context context = (android.content.Context) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b);
        // The two states are created once per composition slot, so the status and progress survive
        // recomposition.
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerEmpty.EMPTY) {
            remembered = new MutableState[]{StateFactory.mutableStateOf(null, Alignments.structuralPolicy), StateFactory.mutableFloatStateOf(0.0F)};
            composer.updateRememberedValue(remembered);
        }
        // A null status means idle, an empty string means downloading, and any other string is the
        // failure message.
        MutableState status = ((MutableState[]) remembered)[0];
        AnimatedValue progress = (AnimatedValue) ((MutableState[]) remembered)[1];
        ResultListener listener = result -> {
            // Any result that is not an UpdateFailed counts as success and dismisses the dialog.
            if (result instanceof UpdateFailed) status.setValue(((UpdateFailed) result).message);
            else onDismiss.invoke();
        };
        Action2 download = () -> {
            // Setting an empty status first makes the percent show before the first progress
            // report arrives.
            status.setValue("");
            // Each press starts another thread, and the progress state is handed to the task
            // through ActionHandler3.
            new Thread(new BackgroundTask2(context.getApplicationContext(), info, new ActionHandler3(2, progress), listener, 0)).start();
            return UnitValue.INSTANCE;
        };
        DialogHolder.show(onDismiss, false, (c, ch) -> {
            Composer k = (Composer) c;
            AppColors colors = (AppColors) k.consume(ThemeKt.defaultTheme);
            String message = (String) status.getValue();
            // For example, a progress of 0.37 while downloading shows "37%", and an idle dialog
            // shows an empty line.
            String text = message == null ? "" : message.isEmpty() ? Math.round(progress.floatValue() * 100) + "%" : message;
            IconButtons.layoutNode(k, ColumnMeasure.columnMeasurePolicy(ArrangementUtils.top, Alignments.start, k, 0), androidx.compose.foundation.layout.b.g(androidx.compose.foundation.a.a(ModifierCompanion.INSTANCE, colors.surface, PrefsHolder.rectangleShape), 24, 20, 0));
            TextDisplay.text(PrefsHolder.stringResource(cn.lanmelin.office.R.string.app_name, k) + " " + info.versionCode, null, colors.primaryText, DimensionKt.sp(18), FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, null, k, 3072, 0, 131058);
            TextDisplay.text(text, null, colors.secondaryText, DimensionKt.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, k, 3072, 0, 131058);
            // This row is opened inside the column, so it must close before the column does.
            IconButtons.layoutNode(k, RowMeasure.rowMeasurePolicy(ArrangementUtils.alignEnd, Alignments.centerVertically, k, 48), androidx.compose.foundation.layout.c.c(ModifierCompanion.INSTANCE, 1.0F));
            ItemContentLambda.iconButton(onSkip, cn.lanmelin.office.R.drawable.ic_close, k);
            ItemContentLambda.iconButton(download, cn.lanmelin.office.R.drawable.ic_viewer_down, k);
            // The first endGroup closes the button row and the second closes the column, in
            // reverse order of opening.
            k.endGroup(true);
            k.endGroup(true);
            return UnitValue.INSTANCE;
        }, composer);
    }
}
