/*
 * Supplies a column measure policy during composition, reusing a shared default or a remembered
 * instance instead of allocating on every recomposition.
 */
package app.core;

public abstract class RememberHelperKt {
    public static final ColumnMeasure defaultValue = new ColumnMeasure(ArrangementUtils.DEFAULT, Alignments.DEFAULT);

    /** The column's measure policy, as ColumnMeasure.columnMeasurePolicy. */
    public static ColumnMeasure columnMeasurePolicy(HorizontalOrVerticalArrangement arrangement, Alignment alignment, Composer composer, int changed) {
        return ColumnMeasure.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /**
     * Every path opens a replace group and closes it with end(false) before returning, which keeps
     * the composer's groups balanced.
     */
    public static final ColumnMeasure rememberDefault(HorizontalOrVerticalArrangement arrangement, Alignment verticalAlign, Composer composer, int i) {
        ColumnMeasure rememberedValue;
        // The default arrangement and alignment go straight to the shared instance without
        // touching the remembered slot.
        if (Checks.areEqual(arrangement, ArrangementUtils.DEFAULT) && verticalAlign.equals(Alignments.DEFAULT)) {
            composer.startReplaceGroup(345962472);
            composer.end(false);
            return defaultValue;
        }
        composer.startReplaceGroup(346016319);
        // The bits of i under mask 14 describe the arrangement: i = 4 counts as changed outright,
        // i = 6 as unchanged without asking the composer, and i = 0 defers to composer.changed.
        // The alignment uses mask 112 the same way, where pattern 32 means changed and 48 means
        // unchanged.
        boolean changed = ((i & 14) ^ 6) > 4 && composer.changed(arrangement) || (i & 6) == 4;
        boolean changed2 = ((i & 112) ^ 48) <= 32 || !composer.changed(verticalAlign) ? (i & 48) == 32 : true;
        boolean changed3 = changed | changed2;
        Object rememberedValue2 = composer.rememberedValue();
        // A new policy is built and stored when either input changed or the slot is still empty.
        if (!changed3) {
            if (rememberedValue2 != ComposerEmpty.EMPTY) {
                ColumnMeasure rememberedValue3 = (ColumnMeasure) rememberedValue2;
                composer.end(false);
                return rememberedValue3;
            }
        }
        ColumnMeasure arrangementAlignment = new ColumnMeasure(arrangement, verticalAlign);
        composer.updateRememberedValue(arrangementAlignment);
        rememberedValue = arrangementAlignment;
        ColumnMeasure rememberedValue32 = rememberedValue;
        composer.end(false);
        return rememberedValue32;
    }
    public static ColumnMeasure rememberPolicy(HorizontalOrVerticalArrangement arrangement, Alignment verticalAlign, Composer composer, int i) { return rememberDefault(arrangement, verticalAlign, composer, i); }
}
