/*
 * Builds a row's measure policy by passing the arrangement, alignment, composer and change mask
 * unchanged to RowMeasure.rowMeasurePolicy, and returns its result.
 */
package o;

import app.core.Alignment;
import app.core.Composer;
import app.core.HorizontalOrVerticalArrangement;
import app.core.RowMeasure;

/** Ck's row measure policy (RowMeasure.rowMeasurePolicy). */
public final class uI {
    public static RowMeasure a(HorizontalOrVerticalArrangement arrangement, Alignment alignment, Composer composer, int changed) { return RowMeasure.rowMeasurePolicy(arrangement, alignment, composer, changed); }
}
