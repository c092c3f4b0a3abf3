/*
 * InfoPage body that fills a box with embedded content and, while loading or after a failure,
 * covers that content with a status column. The embedded content sits in a group keyed by the
 * current value of viewModel, so a change of that value discards everything remembered inside and
 * rebuilds the session callbacks. The same two MutableState objects are handed to SessionUpdater
 * and PrivacyRetry. The overlay reads them on each recomposition to choose between the spinner,
 * the retry screen and nothing.
 */
package app.core;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;

import cn.lanmelin.office.R;

public final class PrivacyLoadingPage implements DragCallback {
    /**
     * A new value rebuilds the SessionUpdater and the SessionAction.
     */
    public final long sessionId;
    /**
     * Its current value keys the content group, and PrivacyRetry also receives it.
     */
    public final IntState viewModel;
    public final MutableState loadingState;
    public final MutableState loadFailed;

    public PrivacyLoadingPage(long j, IntState intState, MutableState loadingState, MutableState loadFailed) {
        this.sessionId = j;
        this.viewModel = intState;
        this.loadingState = loadingState;
        this.loadFailed = loadFailed;
    }

    @Override
    public final Object invoke(Object infoPageScope, Object composer, Object changed) {
        InfoPageScope infoPageScope2 = (InfoPageScope) infoPageScope;
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) changed).intValue();
        Checks.checkNotNullParam(infoPageScope2, "$this$InfoPage");
        // Same skip rule as the other InfoPage bodies: missing scope bits become 4 or 2, and only
        // a masked 18 with a skipping composer skips.
        if ((((intValue & 6) == 0 ? intValue | (composer2.changed(infoPageScope2) ? 4 : 2) : intValue) & 19) != 18 || !composer2.isSkipping()) {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;

            Modifier fillMaxWidth = c.c(InfoPageScope.availableWidth(infoPageScope2), 1.0f);
            // Box policy that aligns children to the top start; used for the outer node.
            BoxLayoutMeasure boxMeasurePolicy = BoxAlign.boxPolicy(Alignments.TOP_START, false);
            int currentCompositeKeyHash = composer2.compoundKeyHash;
            ComposeSlot currentCompositionLocalMap = composer2.currentCompositionLocalScope();
            Modifier materialized = ModifierExt.materialize(composer2, fillMaxWidth);
            ComposeLayoutNodes.constructor.getClass();
            Applier applier = ComposeLayoutNodes.applierFactory;
            // Creates the box node on first composition and reuses it afterwards; it stays open
            // until the final endReplaceableGroup(true).
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(applier);
            } else {
                composer2.useNode();
            }
            ComposeSetBlock modifier2 = ComposeLayoutNodes.setMeasurePolicy;
            ColorUtils.set(boxMeasurePolicy, composer2, modifier2);

            ComposeSetBlock modifier3 = ComposeLayoutNodes.setLocalMap;
            ColorUtils.set(currentCompositionLocalMap, composer2, modifier3);

            ComposeSetBlock modifier4 = ComposeLayoutNodes.setCompositeKeyHash;
            // The key hash is written only when inserting or when the stored hash differs.
            if (composer2.inserting || !Checks.areEqual(composer2.rememberedValue(), currentCompositeKeyHash)) {
                StringFormat.updateKey(currentCompositeKeyHash, composer2, currentCompositeKeyHash, modifier4);
            }
            ComposeSetBlock modifier5 = ComposeLayoutNodes.setModifier;
            ColorUtils.set(materialized, composer2, modifier5);

            IntState viewModel = this.viewModel;
            // A different key value makes the composer treat this as a new group, so every value
            // remembered inside is created afresh.
            composer2.startGroupWithKey(1015559952, viewModel.current());
            FillElement fillMaxSize = c.c;
            composer2.startReplaceableGroup(-1746271574);
            long sessionId = this.sessionId;
            boolean changedLong = composer2.changedLong(sessionId);
            Object rememberedValue = composer2.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            // Rebuilt on first composition or when sessionId changes; it captures both status
            // states.
            if (changedLong || rememberedValue == empty) {
                rememberedValue = new SessionUpdater(sessionId, this.loadingState, this.loadFailed);
                composer2.updateRememberedValue(rememberedValue);
            }
            Function1 shader = (Function1) rememberedValue;
            Object factory = StringFormat.cachedValue(5004770, composer2, false);
            // Has no inputs, so it is built once and kept for as long as the group lives.
            if (factory == empty) {
                factory = new ConstantFactory(15);
                composer2.updateRememberedValue(factory);
            }
            Function1 factory1 = (Function1) factory;
            composer2.endReplaceableGroup(false);
            composer2.startReplaceableGroup(5004770);
            boolean changedLong2 = composer2.changedLong(sessionId);
            Object rememberedValue2 = composer2.rememberedValue();
            // Also rebuilt only when sessionId changes, inside its own group.
            if (changedLong2 || rememberedValue2 == empty) {
                rememberedValue2 = new SessionAction(sessionId);
                composer2.updateRememberedValue(rememberedValue2);
            }
            Function1 function1 = (Function1) rememberedValue2;
            composer2.endReplaceableGroup(false);
            androidx.compose.ui.viewinterop.a.b(shader, fillMaxSize, factory1, function1, composer2, 48, 4);
            // Closes the keyed group, so key changes do not reset the overlay below.
            composer2.endReplaceableGroup(false);
            composer2.startReplaceableGroup(1015662208);
            // The overlay exists only while loading or failed; when both flags are false nothing
            // is composed over the content.
            if (((Boolean) this.loadingState.getValue()).booleanValue() || ((Boolean) this.loadFailed.getValue()).booleanValue()) {
                Modifier modifier8 = androidx.compose.foundation.a.a(fillMaxSize, sessionId, PrefsHolder.backgroundColor);
                float padding = 24;
                Modifier modifier9 = b.e(modifier8, padding);
                Alignment centerVertically = Alignments.CENTER;
                ColumnMeasure columnMeasurePolicy = RememberHelperKt.rememberDefault(
                        ArrangementUtils.DEFAULT,
                        centerVertically,
                        composer2,
                        0x36
                );
                // A second node is emitted with the same steps as the outer box, reusing its
                // applier and setters.
                int currentCompositeKeyHash2 = composer2.compoundKeyHash;
                ComposeSlot currentCompositionLocalMap2 = composer2.currentCompositionLocalScope();
                Modifier modifier10 = ModifierExt.materialize(composer2, modifier9);
                composer2.startNode();
                if (composer2.inserting) {
                    composer2.createNode(applier);
                } else {
                    composer2.useNode();
                }
                ColorUtils.set(columnMeasurePolicy, composer2, modifier2);
                ColorUtils.set(currentCompositionLocalMap2, composer2, modifier3);
                if (composer2.inserting || !Checks.areEqual(composer2.rememberedValue(), currentCompositeKeyHash2)) {
                    StringFormat.updateKey(currentCompositeKeyHash2, composer2, currentCompositeKeyHash2, modifier4);
                }
                ColorUtils.set(modifier10, composer2, modifier5);
                // Failure is checked first, so if both flags are true the retry screen wins over
                // the spinner.
                if (((Boolean) this.loadFailed.getValue()).booleanValue()) {
                    composer2.startReplaceableGroup(-1659087086);
                    TextDisplay.render(
                            PrefsHolder.stringResource(R.string.privacy_load_failed, composer2),
                            null,
                            ((AppColors) composer2.consume(ThemeKt.defaultTheme)).secondaryText,
                            0L, null, 0L,
                            new TextStyleFactory(3),
                            0L, 0, false, 0, 0,
                            null, composer2, 0, 0,
                            130554
                    );
                    composer2.startReplaceableGroup(-1746271574);
                    Object point = composer2.rememberedValue();
                    // Created only when the slot is empty, with no change checks on its inputs.
                    if (point == empty) {
                        point = new PrivacyRetry(this.loadFailed, this.loadingState, viewModel);
                        composer2.updateRememberedValue(point);
                    }
                    Action2 function02 = (Action2) point;
                    composer2.endReplaceableGroup(false);
                    PrefsHolder.renderButton(
                            function02, null, false, null, null, null,
                            ThemeDefaults.defaultSurface,
                            composer2, 805306374, 510
                    );
                    composer2.endReplaceableGroup(false);
                } else {
                    composer2.startReplaceableGroup(-1658698935);
                    Modifier modifier13 = c.k(modifier, padding);
                    ColorSchemeCompat colorScheme = ThemeKt.defaultTheme;
                    // The spinner, a spacer of 14 and the loading text are stacked in the column.
                    ProgressRing.show(
                            modifier13,
                            ((AppColors) composer2.consume(colorScheme)).primary,
                            2,
                            ((AppColors) composer2.consume(colorScheme)).indicator,
                            1, composer2, 390
                    );
                    MathUtil.spacer(
                            composer2,
                            c.e(modifier, 14)
                    );
                    TextDisplay.render(
                            PrefsHolder.stringResource(R.string.loading_ellipsis, composer2),
                            null,
                            ((AppColors) composer2.consume(colorScheme)).secondaryText,
                            0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer2, 0, 0,
                            131066
                    );
                    composer2.endReplaceableGroup(false);
                }
                // Closes the column node.
                composer2.endReplaceableGroup(true);
            }
            // Closes the overlay group opened with key 1015662208; the next call closes the outer
            // box node.
            composer2.endReplaceableGroup(false);
            composer2.endReplaceableGroup(true);
        } else {
            composer2.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

}
