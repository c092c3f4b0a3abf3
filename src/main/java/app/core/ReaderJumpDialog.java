/*
 * Draws the jump panel into a Composer each time it is invoked with a composer and change flags.
 * It reads the current page from pagerState, the typed text from onJump and the error flag from
 * errorState. Callbacks for the close button, slider, text field and go button are cached in the
 * composer's remembered slots and rebuilt only when one of their key inputs changes. Layout nodes
 * nest strictly: a column holds a title row, the slider, a counter row, an input row and an
 * optional error line.
 */
package app.core;

import androidx.compose.foundation.BorderModifierNodeElement;

import cn.lanmelin.office.R;

import java.util.Arrays;
import java.util.Locale;

/**
 * Content of the jump-to-page panel: title with close button, page slider,
 * page counters, the page input field with its "go" button and an error line.
 */
public final class ReaderJumpDialog implements Function2 {
    /**
     * When true, the column's bottom padding argument drops from 20 to 16.
     */
    public final boolean compact;
    /**
     * Total page count. It is shown as the right-hand counter, divides the percentage and is
     * passed to the input callbacks and the error message.
     */
    public final int pageCount;
    /**
     * Current page as an int; it sets the slider position and the percentage and is captured by
     * the slider callbacks.
     */
    public final IntState pagerState;
    /**
     * Holds the typed page text as a String. It is the text field's value, and every jump-related
     * callback captures it.
     */
    public final MutableState onJump;
    public final Function1 onJumpCallback;
    public final DensityLocal inputState;
    public final Action2 onDismiss;
    /**
     * Boolean flag. When true, the input border takes the theme's danger color and the error line
     * is drawn below the input row.
     */
    public final MutableState errorState;

    public ReaderJumpDialog(boolean z, int i, IntState intState, MutableState mutableStateHolder, Function1 callback1, DensityLocal densityLocal, Action2 action2, MutableState mutableStateHolder2) {
        this.compact = z;
        this.pageCount = i;
        this.pagerState = intState;
        this.onJump = mutableStateHolder;
        this.onJumpCallback = callback1;
        this.inputState = densityLocal;
        this.onDismiss = action2;
        this.errorState = mutableStateHolder2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The whole body is skipped, leaving the earlier output in place, only when the low two
        // bits of the change flags equal 2 and the composer reports it may skip.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierCompanion modifierCompanion = ModifierCompanion.instance;
            Modifier fillWidth = androidx.compose.foundation.layout.c.c(modifierCompanion, 1.0f);
            boolean z = this.compact;
            // Padding arguments are 20, 6 and 20, and the last one is 16 in compact mode or 20
            // otherwise.
            Modifier h = androidx.compose.foundation.layout.b.h(fillWidth, (float) 20, (float) 6, (float) 20, z ? (float) 16 : 20);
            ColumnMeasure rememberDefault = RememberHelperKt.rememberDefault(ArrangementUtils.top, Alignments.start, composer, 0);
            int i = composer.compoundKeyHash;
            ComposeSlot currentSlot = composer.getAppliedStateHost();
            Modifier materialized = ModifierExt.materialized(composer, h);
            ComposeLayoutNodes.constructor.getClass();
            Applier applier = ComposeLayoutNodes.constructor;
            // Every layout below repeats this sequence. It opens a node, creates it when inserting
            // and reuses the existing one otherwise, then sets the measure policy, density slot,
            // key hash and modifier in that fixed order. The key hash is written only while
            // inserting or when the remembered value differs from it.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ComposeSetBlock composeSetBlock = ComposeLayoutNodes.setMeasurePolicy;
            ColorUtils.set(rememberDefault, composer, composeSetBlock);
            ComposeSetBlock composeSetBlock2 = ComposeLayoutNodes.setDensity;
            ColorUtils.set(currentSlot, composer, composeSetBlock2);
            ComposeSetBlock composeSetBlock3 = ComposeLayoutNodes.setLayoutDirection;
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(i))) {
                StringFormat.updateSlot(i, composer, i, composeSetBlock3);
            }
            ComposeSetBlock composeSetBlock4 = ComposeLayoutNodes.setModifier;
            ColorUtils.set(materialized, composer, composeSetBlock4);
            Alignment horizontalArrangement = Alignments.centerVertically;
            Modifier c = androidx.compose.foundation.layout.c.c(modifierCompanion, 1.0f);
            // Title row: its children are aligned to the vertical center and placed from the
            // start.
            RowMeasure measure = RowMeasure.measure(ArrangementUtils.start, horizontalArrangement, composer, 48);
            int compositeKeyHash = composer.compoundKeyHash;
            ComposeSlot appliedStateHost = composer.getAppliedStateHost();
            Modifier materialized2 = ModifierExt.materialized(composer, c);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ColorUtils.set(measure, composer, composeSetBlock);
            ColorUtils.set(appliedStateHost, composer, composeSetBlock2);
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                StringFormat.updateSlot(compositeKeyHash, composer, compositeKeyHash, composeSetBlock3);
            }
            ColorUtils.set(materialized2, composer, composeSetBlock4);
            String stringResource = PrefsHolder.stringResource(R.string.reader_jump_page_title, composer);
            long primaryColor = ModifierExt.primaryColor(composer);
            long sp = DimensionKt.sp(14);
            // The title text takes the remaining width, so the close button is pushed to the row's
            // end.
            TextDisplay.show(stringResource, FillSpacer.fill(), primaryColor, sp, FontWeights.normal, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131024);
            composer.startReplaceableGroup(-1633490746);
            // The single | is not short-circuit, so every changed() call runs on every pass and
            // the sequence of composer calls stays the same.
            boolean changed = composer.changed((Object) this.inputState) | composer.changed((Object) this.onDismiss);
            Object rememberedValue = composer.rememberedValue();
            // The close action is rebuilt only when inputState or onDismiss changes, or when the
            // slot is still empty on first composition; otherwise the cached instance is reused.
            if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                rememberedValue = new DismissLambda(this.inputState, this.onDismiss, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            Action2 wrapperName = (Action2) rememberedValue;
            composer.endReplaceableGroup(false);
            ReaderUtils.iconButton(R.drawable.ic_close, R.string.action_close, null, 0L, false, wrapperName, composer, 0, 28);
            // Closes the title row node opened above.
            composer.endReplaceableGroup(true);
            MathUtil.spacer(composer, androidx.compose.foundation.layout.c.e(modifierCompanion, (float) 6));
            // The page is read once here, so the slider is drawn at the value current during this
            // composition.
            int intValue = this.pagerState.getIntValue();
            composer.startReplaceableGroup(-1746271574);
            boolean changed2 = composer.changed((Object) this.pagerState) | composer.changed((Object) this.onJump);
            Object rememberedValue2 = composer.rememberedValue();
            // The slider-change callback is rebuilt only when pagerState or onJump changes.
            if (changed2 || rememberedValue2 == ComposerEmpty.EMPTY) {
                rememberedValue2 = new PageChangeLambda(this.pagerState, this.onJump, this.errorState, 3);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 function1 = (Function1) rememberedValue2;
            composer.endReplaceableGroup(false);
            composer.startReplaceableGroup(-1224400529);
            boolean changed3 = composer.changed((Object) this.pagerState) | composer.changed((Object) this.onJump) | composer.changed((Object) this.onJumpCallback);
            Object rememberedValue3 = composer.rememberedValue();
            // The jump callback is keyed on pagerState, onJump and onJumpCallback, and it also
            // captures errorState.
            if (changed3 || rememberedValue3 == ComposerEmpty.EMPTY) {
                rememberedValue3 = new JumpLambda(this.onJumpCallback, this.pagerState, this.onJump, this.errorState, 2);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function1 function12 = (Function1) rememberedValue3;
            composer.endReplaceableGroup(false);
            // The slider receives the current page, the page count, the change callback and the
            // jump callback.
            ReaderUtils.pager(intValue, this.pageCount, function1, function12, composer, 0);
            HorizontalOrVerticalArrangement rowLayoutSpec = ArrangementUtils.spaceBetween;
            Modifier g = androidx.compose.foundation.layout.b.g(androidx.compose.foundation.layout.c.c(modifierCompanion, 1.0f), 12, 0, 2);
            // Counter row: spaceBetween spreads its three labels to the left edge, the middle and
            // the right edge.
            RowMeasure measure2 = RowMeasure.measure(rowLayoutSpec, horizontalArrangement, composer, 54);
            int compositeKeyHash2 = composer.compoundKeyHash;
            ComposeSlot appliedStateHost2 = composer.getAppliedStateHost();
            Modifier materialized3 = ModifierExt.materialized(composer, g);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ColorUtils.set(measure2, composer, composeSetBlock);
            ColorUtils.set(appliedStateHost2, composer, composeSetBlock2);
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash2))) {
                StringFormat.updateSlot(compositeKeyHash2, composer, compositeKeyHash2, composeSetBlock3);
            }
            ColorUtils.set(materialized3, composer, composeSetBlock4);
            long textColor = ModifierExt.textColor(composer);
            long sp2 = DimensionKt.sp(12);
            zR textStyleSpec = new zR(0L, 0L, null, 0L, 0, 0L, 16777151);
            // The argument array is allocated here and filled after the first label, just before
            // it is used for formatting.
            Object[] objArr2 = new Object[1];
            TextDisplay.show("1", null, textColor, sp2, null, 0L, null, 0L, 0, false, 0, 0, textStyleSpec, composer, 3078, 1572864, 65522);
            Locale locale = Locale.US;
            // The page is cast to float before multiplying, so page 25 of 200 gives 12.5 and page
            // 1 of 3 gives 33.333 rather than an integer 33. A pageCount of 0 yields Infinity, or
            // NaN when the page is also 0, because float division does not throw.
            objArr2[0] = Float.valueOf(((float) this.pagerState.getIntValue()) * 100.0f / ((float) this.pageCount));
            // Formatted with Locale.US, so any number formatting does not follow the device
            // locale; Arrays.copyOf passes a one-element copy as the varargs.
            TextDisplay.show(String.format(locale, "", Arrays.copyOf(objArr2, 1)), null, ModifierExt.textColor(composer), DimensionKt.sp(12), null, 0L, null, 0L, 0, false, 0, 0, new zR(0L, 0L, null, 0L, 0, 0L, 16777151), composer, 3072, 1572864, 65522);
            // The right-hand counter shows the total page count as plain text.
            TextDisplay.show(String.valueOf(this.pageCount), null, ModifierExt.textColor(composer), DimensionKt.sp(12), null, 0L, null, 0L, 0, false, 0, 0, new zR(0L, 0L, null, 0L, 0, 0L, 16777151), composer, 3072, 1572864, 65522);
            composer.endReplaceableGroup(true);
            MathUtil.spacer(composer, androidx.compose.foundation.layout.c.e(modifierCompanion, (float) 16));
            // Input row: the label, the input box and the go button are spaced 8 apart and
            // centered vertically.
            HorizontalOrVerticalArrangement g2 = ArrangementUtils.spacedBy((float) 8);
            Modifier c2 = androidx.compose.foundation.layout.c.c(modifierCompanion, 1.0f);
            RowMeasure measure3 = RowMeasure.measure(g2, horizontalArrangement, composer, 54);
            int compositeKeyHash3 = composer.compoundKeyHash;
            ComposeSlot appliedStateHost3 = composer.getAppliedStateHost();
            Modifier materialized4 = ModifierExt.materialized(composer, c2);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ColorUtils.set(measure3, composer, composeSetBlock);
            ColorUtils.set(appliedStateHost3, composer, composeSetBlock2);
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash3))) {
                StringFormat.updateSlot(compositeKeyHash3, composer, compositeKeyHash3, composeSetBlock3);
            }
            ColorUtils.set(materialized4, composer, composeSetBlock4);
            TextDisplay.show(PrefsHolder.stringResource(R.string.reader_page_input_label, composer), null, ModifierExt.textColor(composer), DimensionKt.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
            CornerShape cornerXs = DpFactory.of((float) 6);
            Alignment centerStart = Alignments.centerStart;
            // The input box takes the arguments 96 and 44 and is clipped to a shape with corners
            // of 6, which its background and border reuse.
            Modifier e = ReaderUtils.clip(androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.c.o(modifierCompanion, 96), (float) 44), cornerXs);
            Config scope = PrefsHolder.defaultShape;
            Modifier a = androidx.compose.foundation.a.a(e, ModifierExt.backgroundColor(composer), scope);
            long borderColor;
            // Each branch opens its group under a different key, so the composer can tell which
            // border color path was taken on the previous pass.
            if (((Boolean) this.errorState.getValue()).booleanValue()) {
                composer.startReplaceableGroup(-511410496);
                borderColor = ((AppColors) composer.consume(ThemeKt.defaultTheme)).danger;
            } else {
                composer.startReplaceableGroup(-511409570);
                borderColor = ModifierExt.borderColor(composer);
            }
            composer.endReplaceableGroup(false);
            // A border of width 1 in the chosen color follows the same 6-corner shape as the clip.
            Modifier g3 = androidx.compose.foundation.layout.b.g(a.then(new BorderModifierNodeElement((float) 1, new SolidColorBrush(borderColor), cornerXs)), (float) 10, 0, 2);
            BoxLayoutMeasure boxMeasure = BoxAlign.measure(centerStart, false);
            int compositeKeyHash4 = composer.compoundKeyHash;
            ComposeSlot appliedStateHost4 = composer.getAppliedStateHost();
            Modifier materialized5 = ModifierExt.materialized(composer, g3);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ColorUtils.set(boxMeasure, composer, composeSetBlock);
            ColorUtils.set(appliedStateHost4, composer, composeSetBlock2);
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash4))) {
                StringFormat.updateSlot(compositeKeyHash4, composer, compositeKeyHash4, composeSetBlock3);
            }
            ColorUtils.set(materialized5, composer, composeSetBlock4);
            // The field shows whatever text onJump currently holds.
            String str = (String) this.onJump.getValue();
            long inputColor = ModifierExt.primaryColor(composer);
            long sp4 = DimensionKt.sp(16);
            // The input text is drawn in the primary color at 16sp.
            zR textStyleSpec2 = new zR(inputColor, sp4, null, 0L, 0, 0L, 16777148);
            SolidColorBrush solidColorBrush = new SolidColorBrush(ModifierExt.contentColor(composer));
            KeyboardConfig keyboardOptions = new KeyboardConfig(2, 115);
            composer.startReplaceableGroup(-1224400529);
            // This callback and the next are two variants of ChipMeasureLambda, told apart by a
            // final argument of 0 or 1. Each is cached in its own slot under the same five keys,
            // and both capture errorState.
            boolean changed4 = composer.changed((Object) this.onJump) | composer.changed(this.pageCount) | composer.changed((Object) this.inputState) | composer.changed((Object) this.onJumpCallback) | composer.changed((Object) this.onDismiss);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == ComposerEmpty.EMPTY) {
                rememberedValue4 = new ChipMeasureLambda(this.pageCount, this.inputState, this.onJumpCallback, this.onDismiss, this.onJump, this.errorState, 0);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function1 function13 = (Function1) rememberedValue4;
            composer.endReplaceableGroup(false);
            composer.startReplaceableGroup(-1224400529);
            boolean changed5 = composer.changed((Object) this.onJump) | composer.changed(this.pageCount) | composer.changed((Object) this.inputState) | composer.changed((Object) this.onJumpCallback) | composer.changed((Object) this.onDismiss);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed5 || rememberedValue5 == ComposerEmpty.EMPTY) {
                rememberedValue5 = new ChipMeasureLambda(this.pageCount, this.inputState, this.onJumpCallback, this.onDismiss, this.onJump, this.errorState, 1);
                composer.updateRememberedValue(rememberedValue5);
            }
            Function1 function14 = (Function1) rememberedValue5;
            composer.endReplaceableGroup(false);
            // The two cached callbacks go into a ColorSet with null and 60 as its other arguments.
            ColorSet colorSet = new ColorSet(function13, function14, null, 60);
            Modifier c3 = androidx.compose.foundation.layout.c.c(modifierCompanion, 1.0f);
            composer.startReplaceableGroup(-1633490746);
            boolean changed6 = composer.changed((Object) this.onJump);
            Object rememberedValue6 = composer.rememberedValue();
            // The text-change callback is keyed only on onJump and also captures errorState.
            if (changed6 || rememberedValue6 == ComposerEmpty.EMPTY) {
                rememberedValue6 = new SettingsCallback(this.onJump, 5, this.errorState);
                composer.updateRememberedValue(rememberedValue6);
            }
            Function1 wrapperName2 = (Function1) rememberedValue6;
            composer.endReplaceableGroup(false);
            // The text field takes its value, change callback, full-width modifier, style,
            // keyboard config, the ColorSet and the content-colored brush.
            TextInputs.textField(str, wrapperName2, c3, false, textStyleSpec2, keyboardOptions, colorSet, true, 0, 0, null, null, solidColorBrush, null, composer, 102236544, 48664);
            // Closes the input box node.
            composer.endReplaceableGroup(true);
            // The filling spacer pushes the go button to the end of the input row.
            MathUtil.spacer(composer, FillSpacer.fill());
            CornerShape cornerSm = DpFactory.of((float) 6);
            Alignment centerEnd = Alignments.centerEnd;
            // The go button box takes the arguments 64 and 44, with 6-unit corners and the content
            // color as background.
            Modifier a2 = androidx.compose.foundation.a.a(ReaderUtils.clip(androidx.compose.foundation.layout.c.a(modifierCompanion, (float) 64, (float) 44), cornerSm), ModifierExt.contentColor(composer), scope);
            ClickAction wrapperName3 = new ClickAction(0);
            composer.startReplaceableGroup(-1224400529);
            boolean changed7 = composer.changed((Object) this.onJump) | composer.changed(this.pageCount) | composer.changed((Object) this.inputState) | composer.changed((Object) this.onJumpCallback) | composer.changed((Object) this.onDismiss);
            Object rememberedValue7 = composer.rememberedValue();
            if (changed7 || rememberedValue7 == ComposerEmpty.EMPTY) {
                // The go callback captures the same inputs as the text field's ColorSet callbacks,
                // so both paths see the same page count, input state and error state.
                rememberedValue7 = new PageInputCallback(this.pageCount, this.inputState, this.onJumpCallback, this.onDismiss, this.onJump, this.errorState);
                composer.updateRememberedValue(rememberedValue7);
            }
            Task wrapperName4 = (Task) rememberedValue7;
            composer.endReplaceableGroup(false);
            // The cached PageInputCallback, cast to Action2, is passed with a ClickAction(0) into
            // the go button's modifier chain.
            Modifier g4 = androidx.compose.foundation.layout.b.g(androidx.compose.foundation.a.d(a2, false, null, wrapperName3, (Action2) wrapperName4, 3), (float) 16, 0, 2);
            BoxLayoutMeasure boxMeasure2 = BoxAlign.measure(centerEnd, false);
            int compositeKeyHash5 = composer.compoundKeyHash;
            ComposeSlot appliedStateHost5 = composer.getAppliedStateHost();
            Modifier materialized6 = ModifierExt.materialized(composer, g4);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ColorUtils.set(boxMeasure2, composer, composeSetBlock);
            ColorUtils.set(appliedStateHost5, composer, composeSetBlock2);
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash5))) {
                StringFormat.updateSlot(compositeKeyHash5, composer, compositeKeyHash5, composeSetBlock3);
            }
            ColorUtils.set(materialized6, composer, composeSetBlock4);
            TextDisplay.show(PrefsHolder.stringResource(R.string.reader_page_go, composer), null, ((ColorPalette) composer.consume(ThemeColors.darkPalette)).text, DimensionKt.sp(14), FontWeights.normal, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026);
            // Closes the go button box, and the next line closes the input row.
            composer.endReplaceableGroup(true);
            composer.endReplaceableGroup(true);
            // The error line is wrapped in a fixed-key group, so slot positions stay stable
            // whether or not the line is drawn.
            composer.startReplaceableGroup(-1746860365);
            if (((Boolean) this.errorState.getValue()).booleanValue()) {
                // The message is formatted with the page count as its single argument and drawn in
                // the danger color.
                String formatString = PrefsHolder.formatString(R.string.reader_page_input_error_fmt, new Object[]{Integer.valueOf(this.pageCount)}, composer);
                long j3 = ((AppColors) composer.consume(ThemeKt.defaultTheme)).danger;
                long sp5 = DimensionKt.sp(12);
                TextDisplay.show(formatString, androidx.compose.foundation.layout.b.i(modifierCompanion, (float) 0, (float) 8, (float) 0, (float) 0, 13), j3, sp5, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3120, 0, 131056);
            }
            composer.endReplaceableGroup(false);
            // Closes the outer column; every startNode above is matched by an
            // endReplaceableGroup(true).
            composer.endReplaceableGroup(true);
        }
        return UnitValue.INSTANCE;
    }
}
