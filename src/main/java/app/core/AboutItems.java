/*
 * Composes two kinds of about-page rows from string resources and the theme's AppColors. renderRow
 * lays out a row whose bold label takes the remaining width through FillSpacer.weight, followed by
 * the extensions text. renderFeature stacks a bold title over its description in a column. Each
 * one opens its layout node with IconButtons.layoutNode and closes it with endGroup(true), so the
 * two texts composed in between belong to that node.
 */
package app.core;

import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;

/** Rows of the about page: a format row (tab name and its extensions) and a feature (title over description). */
public final class AboutItems {
    public static void renderRow(int labelRes, String extensions, Composer composer, int changed) {
        AppColors colors = (AppColors) composer.consume(ThemeKt.defaultTheme);
        // A row layout centred vertically, on a modifier filling the full width (fraction 1.0).
        IconButtons.layoutNode(composer, RowMeasure.rowMeasurePolicy(ArrangementUtils.start, Alignments.centerVertically, composer, 48), b.g(c.c(ModifierCompanion.INSTANCE, 1.0F), 20, 8, 0));
        // The label is weighted, so the extensions text keeps its own width at the row's end. Both
        // texts are 14 sp, the label in primaryText and bold, the extensions in secondaryText.
        TextDisplay.text(PrefsHolder.stringResource(labelRes, composer), FillSpacer.weight(), colors.primaryText, DimensionKt.sp(14), FontWeights.bold, 0L, null, 0L, 0, false, 1, 0, null, composer, 3072, 0, 130032);
        TextDisplay.text(extensions, null, colors.secondaryText, DimensionKt.sp(14), null, 0L, null, 0L, 0, false, 1, 0, null, composer, 3072, 0, 130034);
        composer.endGroup(true);
    }

    public static void renderFeature(int titleRes, int descRes, Composer composer, int changed) {
        AppColors colors = (AppColors) composer.consume(ThemeKt.defaultTheme);
        // A column aligned to the start, on the same full-width modifier as renderRow.
        IconButtons.layoutNode(composer, ColumnMeasure.columnMeasurePolicy(ArrangementUtils.top, Alignments.start, composer, 0), b.g(c.c(ModifierCompanion.INSTANCE, 1.0F), 20, 8, 0));
        // The title is 15 sp bold in primaryText, and the description below it is 13 sp in
        // secondaryText.
        TextDisplay.text(PrefsHolder.stringResource(titleRes, composer), null, colors.primaryText, DimensionKt.sp(15), FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
        TextDisplay.text(PrefsHolder.stringResource(descRes, composer), null, colors.secondaryText, DimensionKt.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
        composer.endGroup(true);
    }
}
