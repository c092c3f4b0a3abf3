/*
 * Three-argument composable callback whose first and second fields take a different type in each
 * branch. Every branch checks that its receiver is non-null and skips its body when the composer
 * allows it. Objects that a branch builds are cached in composer slots and rebuilt only when their
 * inputs change or the slot is still empty.
 */
package app.core;

import cn.lanmelin.office.R;

import java.util.List;

/**
 * Three composable bodies selected by kind. 0 draws a header with an image, the app name and a
 * version line; 1 a menu in a bottom sheet; any other value the menu item of a row's bottom sheet.
 */
public final class ComposableSlot implements DragCallback {
    /**
     * Selects the branch in invoke. With 0, first is the bitmap and second the version string;
     * with 1, first is the item list and second the dismiss action; otherwise, first is the
     * dismiss action and second the mutable state.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The constructor takes its arguments in the order first object, kind, second object, which
     * differs from the order of the fields.
     */
    public ComposableSlot(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // app.core.DragCallback
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object second = this.second;
        ComposerEmpty specValue = ComposerEmpty.EMPTY;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Checks.checkParameterIsNotNull(item, "$this$item");
                // When the flag test passes and the composer is skipping, the whole item body is
                // skipped and its group is jumped over.
                if ((intValue & 17) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    Modifier fullWidth = androidx.compose.foundation.layout.c.c(modifierCompanion, 1.0f);
                    Alignment alignmentCenterVertically = Alignments.CENTER_VERTICALLY;
                    // Measure policy built from start arrangement and vertical centering, used by
                    // the layout node that is emitted below.
                    ColumnMeasure rememberDefault = RememberHelperKt.rememberDefault(ArrangementUtils.START, alignmentCenterVertically, composer, 48);
                    int compositeKeyHash = composer.compoundKeyHash;
                    ComposeSlot compositionSlot = composer.getSlot();
                    Modifier materialized = ModifierExt.materialize(composer, fullWidth);
                    Applier applier = ComposeLayoutNodes.CONSTRUCTOR;
                    // Emits one layout node. A new node is created while inserting; otherwise the
                    // existing node is reused. Its measure policy, density slot and modifier are
                    // then set. The endReplaceableGroup(true) at the end of this branch closes
                    // that node.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(applier);
                    } else {
                        composer.useNode();
                    }
                    ColorUtils.set(rememberDefault, composer, ComposeLayoutNodes.SET_MEASURE_POLICY);
                    ColorUtils.set(compositionSlot, composer, ComposeLayoutNodes.SET_DENSITY);
                    ComposeSetBlock setBlock = ComposeLayoutNodes.SET_BLOCK;
                    // The composite key hash is written only while inserting or when the stored
                    // value differs from it, which avoids a redundant update on recomposition.
                    if (composer.inserting || !Checks.areEqual(composer.nextSlot(), compositeKeyHash)) {
                        StringFormat.updateIfChanged(compositeKeyHash, composer, compositeKeyHash, setBlock);
                    }
                    ColorUtils.set(materialized, composer, ComposeLayoutNodes.SET_MODIFIER);
                    Modifier height = androidx.compose.foundation.layout.c.k(modifierCompanion, 80);
                    Alignment alignmentCenterHorizontally = Alignments.CENTER_HORIZONTALLY;
                    ImageScale fit = ContentScales.FIT;
                    TextRun2 bitmap = (TextRun2) first;
                    // The painter is kept in a slot and rebuilt only when the bitmap changes or
                    // the slot is empty. For example, a 200 by 100 image gives a painter whose
                    // size is packSize(200, 100).
                    boolean changed = composer.changed(bitmap);
                    Object nextSlot = composer.nextSlot();
                    if (changed || nextSlot == specValue) {
                        long packedSize = BaseLayerView.packSize(bitmap.image.getWidth(), bitmap.image.getHeight());
                        ImagePainter painter = new ImagePainter(bitmap, packedSize);
                        nextSlot = painter;
                        painter.sampleSize = 1;
                        composer.updateValue(nextSlot);
                    }
                    // The cached painter is drawn centered horizontally and scaled to fit.
                    BinaryReader.drawImage((ImagePainter) nextSlot, height, alignmentCenterHorizontally, fit, composer, 432);
                    MathUtil.spacer(composer, androidx.compose.foundation.layout.c.e(modifierCompanion, 20));
                    // The app name is shown at 22 sp in the theme's primary text color. The
                    // version line built from second follows at 14 sp in the secondary color.
                    String stringResource = PrefsHolder.stringResource(R.string.app_name, composer);
                    ColorSchemeCompat colorSchemeCompat = ThemeKt.defaultTheme;
                    TextDisplay.show(stringResource, null, ((AppColors) composer.consume(colorSchemeCompat)).primaryText, DimensionKt.sp(22), FontWeights.NORMAL, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            199680, 0, 131026);
                    String stringResourceWithArgs = PrefsHolder.stringResourceWithArgs(R.string.about_version, new Object[]{(String) second}, composer);
                    long j = ((AppColors) composer.consume(colorSchemeCompat)).secondaryText;
                    long sp = DimensionKt.sp(14);
                    TextDisplay.show(stringResourceWithArgs, androidx.compose.foundation.layout.b.i(modifierCompanion, 0.0f, 8, 0.0f, 0.0f, 13), j, sp, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 3120, 0, 131056);
                    MathUtil.spacer(composer, androidx.compose.foundation.layout.c.e(modifierCompanion, 48));
                    composer.endReplaceableGroup(true);
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                ColumnScope ViewerBottomSheet = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Checks.checkParameterIsNotNull(ViewerBottomSheet, "$this$ViewerBottomSheet");
                if ((intValue2 & 17) == 16 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Modifier m2 = androidx.compose.foundation.layout.b.g(androidx.compose.foundation.layout.c.g(androidx.compose.foundation.layout.c.c(ModifierCompanion.INSTANCE,
                            1.0f), 0.0f, 420, 1), 0.0f, 4, 1);
                    // The item handler is remembered inside a replaceable group. It is rebuilt
                    // when the list instance or the dismiss action changes.
                    composer2.startReplaceableGroup(-1633490746);
                    List list = (List) first;
                    boolean changed2 = composer2.changedInstance(list);
                    Action2 dismissCallback2 = (Action2) second;
                    boolean z = changed2 | composer2.changed(dismissCallback2);
                    Object nextSlot2 = composer2.nextSlot();
                    if (z || nextSlot2 == specValue) {
                        nextSlot2 = new SettingsCallback(list, 1, dismissCallback2);
                        composer2.updateValue(nextSlot2);
                    }
                    Function1 onItem = (Function1) nextSlot2;
                    composer2.endReplaceableGroup(false);
                    // Only the modifier and the item handler are given; the other parameters are
                    // passed as null or false.
                    ResultUtils.showMenu(m2, null, null, null, null, null, false, onItem, composer2, 6, 254);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                ColumnScope DropdownMenu = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Checks.checkParameterIsNotNull(DropdownMenu, "$this$DropdownMenu");
                if ((intValue3 & 17) == 16 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    ComposableFunction defaultSlot = ColorSchemeDefaults.defaultLight;
                    // The dismiss handler wraps first and the mutable state in second, but only a
                    // change to first recreates it. Replacing the state object alone keeps the
                    // cached handler.
                    composer3.startReplaceableGroup(-1633490746);
                    Action2 dismissCallback3 = (Action2) first;
                    boolean changed3 = composer3.changed(dismissCallback3);
                    Object nextSlot3 = composer3.nextSlot();
                    if (changed3 || nextSlot3 == specValue) {
                        nextSlot3 = new MenuDismissCallback(dismissCallback3, (MutableState) second, 1);
                        composer3.updateValue(nextSlot3);
                    }
                    Action2 onDismiss = (Action2) nextSlot3;
                    composer3.endReplaceableGroup(false);
                    // Shows a bottom sheet that uses the default light slot as its content and the
                    // remembered handler as its dismiss action.
                    BottomSheet.show(defaultSlot, onDismiss, null, false, null, null, composer3, 6);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
