/*
 * Content lambda for the viewer's bottom sheet, laying out reader settings by hand through the
 * composer. An outer column holds a page-turn section (a title and a row with two mode options),
 * an auto-crop toggle row shown only when $showAutoCrop is true, a full-screen progress toggle row
 * and a volume paging toggle row, with a divider before each toggle row. Every node is opened with
 * startNode, filled by the same four update steps and closed by endGroup(true), so start and end
 * calls must stay paired in nesting order. Callbacks are held in the composer and rebuilt only
 * when the context instance changes.
 */
package app.core;

import android.content.Context;

import cn.lanmelin.office.R;

public final class ViewerSettingsSheet implements DragCallback {
    public final boolean $showAutoCrop;
    public final ReaderEvent $scrollMode;
    public final Context $context;

    public ViewerSettingsSheet(boolean showAutoCrop, ReaderEvent scrollMode, Context context) {
        this.$showAutoCrop = showAutoCrop;
        this.$scrollMode = scrollMode;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope ViewerBottomSheet = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int changedFlags = ((Number) obj3).intValue();
        Checks.checkParameter(ViewerBottomSheet, "$this$ViewerBottomSheet");
        // 17 covers bits 1 and 16. The whole sheet is skipped only when 16 is set, 1 is clear and
        // the composer is skipping, as with flags 16; any other flags value redraws it.
        if ((changedFlags & 17) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // 16 serves both as the spacing between the column's children and, twice, in the outer
            // modifier.
            float f = 16;
            HorizontalOrVerticalArrangement sheetSpacing = ArrangementUtils.spaced(f);
            ModifierCompanion modifierCompanion = ModifierCompanion.instance;
            // The outer modifier is built from the companion with 1.0f and then with f twice. The
            // mode column uses the plain companion, and the options row uses the 1.0f form.
            Modifier sheetModifier = androidx.compose.foundation.layout.b.f(androidx.compose.foundation.layout.c.c(modifierCompanion, 1.0f), f, f);
            Alignment vertical = Alignments.columnAlignment;
            ColumnMeasure sheetMeasure = RememberHelperKt.rememberDefault(sheetSpacing, vertical, composer, 6);
            // The compound key hash and current locals are read before startNode opens the node,
            // and both are then written into the new or reused node.
            int i = composer.compoundKeyHash;
            ComposeSlot sheetLocals = composer.currentLocals();
            Modifier sheetNodeModifier = ModifierExt.materialize(composer, sheetModifier);
            ComposeLayoutNodes.instance.getClass();
            Applier factory = ComposeLayoutNodes.factory;
            composer.startNode();
            // inserting means the node does not exist yet, so a new one is built from the shared
            // factory; otherwise the existing node at this position is reused.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The node is updated in a fixed order: measure policy, locals, key hash, then
            // modifier. The same order repeats for every node below.
            ColorUtils.update(sheetMeasure, composer, ComposeLayoutNodes.setMeasurePolicy);
            ColorUtils.update(sheetLocals, composer, ComposeLayoutNodes.setLocalMap);
            // The key hash is written only when inserting or when the value held in the composer
            // differs from i, so an unchanged hash costs no update.
            if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), Integer.valueOf(i))) {
                StringFormat.updateKeyHash(i, composer, i, ComposeLayoutNodes.setKeyHash);
            }
            ColorUtils.update(sheetNodeModifier, composer, ComposeLayoutNodes.setModifier);
            // 10 spaces the title from the option row, and the same value spaces the two options.
            float f2 = 10;
            ColumnMeasure modeMeasure = RememberHelperKt.rememberDefault(ArrangementUtils.spaced(f2), vertical, composer, 6);
            int i2 = composer.compoundKeyHash;
            ComposeSlot modeLocals = composer.currentLocals();
            Modifier modeNodeModifier = ModifierExt.materialize(composer, modifierCompanion);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ColorUtils.update(modeMeasure, composer, ComposeLayoutNodes.setMeasurePolicy);
            ColorUtils.update(modeLocals, composer, ComposeLayoutNodes.setLocalMap);
            if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), Integer.valueOf(i2))) {
                StringFormat.updateKeyHash(i2, composer, i2, ComposeLayoutNodes.setKeyHash);
            }
            ColorUtils.update(modeNodeModifier, composer, ComposeLayoutNodes.setModifier);
            // The section title passes null as modifier and FontWeights.regular, while the toggle
            // labels below pass FillSpacer.create() and no weight; size is 14 sp in both cases.
            TextDisplay.render(PrefsHolder.getString(R.string.reader_page_turn_mode, composer), null, ModifierExt.textColor(composer), DimensionKt.sp(14), FontWeights.regular, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026);
            HorizontalOrVerticalArrangement optionSpacing = ArrangementUtils.spaced(f2);
            Modifier optionsModifier = androidx.compose.foundation.layout.c.c(modifierCompanion, 1.0f);
            RowMeasure optionsMeasure = RowMeasure.rowMeasure(optionSpacing, Alignments.rowAlignment, composer, 6);
            int i3 = composer.compoundKeyHash;
            ComposeSlot optionsLocals = composer.currentLocals();
            Modifier optionsNodeModifier = ModifierExt.materialize(composer, optionsModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ColorUtils.update(optionsMeasure, composer, ComposeLayoutNodes.setMeasurePolicy);
            ColorUtils.update(optionsLocals, composer, ComposeLayoutNodes.setLocalMap);
            if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), Integer.valueOf(i3))) {
                StringFormat.updateKeyHash(i3, composer, i3, ComposeLayoutNodes.setKeyHash);
            }
            ColorUtils.update(optionsNodeModifier, composer, ComposeLayoutNodes.setModifier);
            String scrollLabel = PrefsHolder.getString(R.string.reader_mode_scroll, composer);
            ReaderEvent scroll = ReaderEvent.SCROLL;
            ReaderEvent readerEvent = this.$scrollMode;
            // Selected only when the current mode is SCROLL. If the mode is neither SCROLL nor
            // HORIZONTAL, neither option shows as selected.
            boolean z = readerEvent == scroll;
            // Each remembered callback sits in its own group, so the composer finds it at the same
            // position on every pass.
            composer.startGroup(5004770);
            Context context = this.$context;
            boolean contextChanged = composer.changedInstance(context);
            Object scrollAction = composer.rememberedValue();
            // empty and factory are taken once and reused by every later node and remembered
            // value.
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            // The mode action is keyed only on the context instance: it is built when nothing was
            // stored (EMPTY) or the context changed, and reused otherwise. Kind 1 is passed here
            // and kind 2 for the horizontal option.
            if (contextChanged || scrollAction == empty) {
                scrollAction = new ReaderModeAction(context, 1);
                composer.updateRememberedValue(scrollAction);
            }
            Action2 action2 = (Action2) scrollAction;
            composer.endGroup(false);
            // modeOption receives a leading 0, the label, the composer, the action, a FillSpacer
            // modifier and, last, the selected flag.
            ReaderUtils.modeOption(0, scrollLabel, composer, action2, FillSpacer.create(), z);
            String horizontalLabel = PrefsHolder.getString(R.string.reader_mode_horizontal, composer);
            boolean z2 = readerEvent == ReaderEvent.HORIZONTAL;
            composer.startGroup(5004770);
            boolean contextChanged2 = composer.changedInstance(context);
            Object horizontalAction = composer.rememberedValue();
            if (contextChanged2 || horizontalAction == empty) {
                horizontalAction = new ReaderModeAction(context, 2);
                composer.updateRememberedValue(horizontalAction);
            }
            Action2 action22 = (Action2) horizontalAction;
            composer.endGroup(false);
            ReaderUtils.modeOption(0, horizontalLabel, composer, action22, FillSpacer.create(), z2);
            // The first endGroup(true) closes the option row and the second closes the page-turn
            // column, leaving only the outer column open.
            composer.endGroup(true);
            composer.endGroup(true);
            // The auto-crop block sits in its own group, opened and closed whether or not the row
            // is shown, so the nodes after it keep the same group structure either way.
            composer.startGroup(1272356356);
            Alignment horizontal = Alignments.centerAlignment;
            if (this.$showAutoCrop) {
                // Each toggle row is laid out the same way: a divider, then the label with the
                // FillSpacer modifier, then a spacer built with 12, then the control.
                DimensionKt.divider(null, 1, ModifierExt.dividerColor(composer), composer, 48, 1);
                Modifier autoCropModifier = androidx.compose.foundation.layout.c.c(modifierCompanion, 1.0f);
                RowMeasure autoCropMeasure = RowMeasure.rowMeasure(ArrangementUtils.defaultArrangement, horizontal, composer, 48);
                int i4 = composer.compoundKeyHash;
                ComposeSlot autoCropLocals = composer.currentLocals();
                Modifier autoCropNodeModifier = ModifierExt.materialize(composer, autoCropModifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ColorUtils.update(autoCropMeasure, composer, ComposeLayoutNodes.setMeasurePolicy);
                ColorUtils.update(autoCropLocals, composer, ComposeLayoutNodes.setLocalMap);
                if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), Integer.valueOf(i4))) {
                    StringFormat.updateKeyHash(i4, composer, i4, ComposeLayoutNodes.setKeyHash);
                }
                ColorUtils.update(autoCropNodeModifier, composer, ComposeLayoutNodes.setModifier);
                String autoCropLabel = PrefsHolder.getString(R.string.reader_auto_crop_margins, composer);
                long autoCropColor = ModifierExt.textColor(composer);
                long autoCropSize = DimensionKt.sp(14);
                TextDisplay.render(autoCropLabel, FillSpacer.create(), autoCropColor, autoCropSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
                MathUtil.spacer(composer, androidx.compose.foundation.layout.c.o(modifierCompanion, 12));
                // The toggle shows the flag's current value, read afresh on each pass rather than
                // held in the composer.
                boolean autoCropEnabled = ((Boolean) FlagHolder.autoCropMargins.getValue()).booleanValue();
                composer.startGroup(5004770);
                boolean contextChanged3 = composer.changedInstance(context);
                Object autoCropWriter = composer.rememberedValue();
                if (contextChanged3 || autoCropWriter == empty) {
                    // PreferenceWriter kinds 0, 1 and 2 serve auto-crop, full-screen progress and
                    // volume paging respectively, and each is rebuilt only when the context
                    // changes.
                    autoCropWriter = new PreferenceWriter(context, 0);
                    composer.updateRememberedValue(autoCropWriter);
                }
                Function1 autoCropAction = (Function1) autoCropWriter;
                composer.endGroup(false);
                // The control gets the current flag and the writer as its change callback; the
                // remaining arguments are left at null, false and 0.
                androidx.compose.material3.a.a(autoCropEnabled, autoCropAction, null, false, null, composer, 0);
                // Closes the auto-crop row; the endGroup(false) below closes the group opened
                // before the check.
                composer.endGroup(true);
            }
            composer.endGroup(false);
            // This divider is drawn regardless of $showAutoCrop, so the progress row always has
            // one above it.
            DimensionKt.divider(null, 1, ModifierExt.dividerColor(composer), composer, 48, 1);
            Modifier progressModifier = androidx.compose.foundation.layout.c.c(modifierCompanion, 1.0f);
            RowMeasure progressMeasure = RowMeasure.rowMeasure(ArrangementUtils.defaultArrangement, horizontal, composer, 48);
            int i5 = composer.compoundKeyHash;
            ComposeSlot progressLocals = composer.currentLocals();
            Modifier progressNodeModifier = ModifierExt.materialize(composer, progressModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ColorUtils.update(progressMeasure, composer, ComposeLayoutNodes.setMeasurePolicy);
            ColorUtils.update(progressLocals, composer, ComposeLayoutNodes.setLocalMap);
            if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), Integer.valueOf(i5))) {
                StringFormat.updateKeyHash(i5, composer, i5, ComposeLayoutNodes.setKeyHash);
            }
            ColorUtils.update(progressNodeModifier, composer, ComposeLayoutNodes.setModifier);
            String progressLabel = PrefsHolder.getString(R.string.settings_fullscreen_progress_title, composer);
            long progressColor = ModifierExt.textColor(composer);
            long progressSize = DimensionKt.sp(14);
            TextDisplay.render(progressLabel, FillSpacer.create(), progressColor, progressSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
            MathUtil.spacer(composer, androidx.compose.foundation.layout.c.o(modifierCompanion, 12));
            // Unlike auto-crop, this row and the volume row are always shown.
            boolean progressEnabled = ((Boolean) FlagHolder.fullscreenProgress.getValue()).booleanValue();
            composer.startGroup(5004770);
            boolean contextChanged4 = composer.changedInstance(context);
            Object progressWriter = composer.rememberedValue();
            if (contextChanged4 || progressWriter == empty) {
                progressWriter = new PreferenceWriter(context, 1);
                composer.updateRememberedValue(progressWriter);
            }
            Function1 progressAction = (Function1) progressWriter;
            composer.endGroup(false);
            androidx.compose.material3.a.a(progressEnabled, progressAction, null, false, null, composer, 0);
            composer.endGroup(true);

            DimensionKt.divider(null, 1, ModifierExt.dividerColor(composer), composer, 48, 1);

            Modifier volumeModifier = androidx.compose.foundation.layout.c.c(modifierCompanion, 1.0f);
            RowMeasure volumeMeasure = RowMeasure.rowMeasure(ArrangementUtils.defaultArrangement, horizontal, composer, 48);
            int i6 = composer.compoundKeyHash;
            ComposeSlot volumeLocals = composer.currentLocals();
            Modifier volumeNodeModifier = ModifierExt.materialize(composer, volumeModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ColorUtils.update(volumeMeasure, composer, ComposeLayoutNodes.setMeasurePolicy);
            ColorUtils.update(volumeLocals, composer, ComposeLayoutNodes.setLocalMap);
            if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), Integer.valueOf(i6))) {
                StringFormat.updateKeyHash(i6, composer, i6, ComposeLayoutNodes.setKeyHash);
            }
            ColorUtils.update(volumeNodeModifier, composer, ComposeLayoutNodes.setModifier);
            String volumeLabel = PrefsHolder.getString(R.string.settings_volume_paging_title, composer);
            long volumeColor = ModifierExt.textColor(composer);
            long volumeSize = DimensionKt.sp(14);
            TextDisplay.render(volumeLabel, FillSpacer.create(), volumeColor, volumeSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
            MathUtil.spacer(composer, androidx.compose.foundation.layout.c.o(modifierCompanion, 12));
            boolean volumeEnabled = ((Boolean) FlagHolder.volumePaging.getValue()).booleanValue();
            composer.startGroup(5004770);
            boolean contextChanged5 = composer.changedInstance(context);
            Object volumeWriter = composer.rememberedValue();
            if (contextChanged5 || volumeWriter == empty) {
                volumeWriter = new PreferenceWriter(context, 2);
                composer.updateRememberedValue(volumeWriter);
            }
            Function1 volumeAction = (Function1) volumeWriter;
            composer.endGroup(false);
            androidx.compose.material3.a.a(volumeEnabled, volumeAction, null, false, null, composer, 0);
            composer.endGroup(true);

            // The last endGroup(true) closes the outer column opened at the start, after each
            // toggle row has closed its own node.
            composer.endGroup(true);
        }
        return UnitValue.INSTANCE;
    }
}
