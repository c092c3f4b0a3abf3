/*
 * Builds a column's measure policy by passing the arrangement, alignment, composer and change mask
 * unchanged to ColumnMeasure.columnMeasurePolicy, and returns its result.
 */
package o;

import app.core.Alignment;
import app.core.ColumnMeasure;
import app.core.Composer;
import app.core.HorizontalOrVerticalArrangement;

/** Ck's column measure policy (ColumnMeasure.columnMeasurePolicy). */
public final class bb {
    public static ColumnMeasure a(HorizontalOrVerticalArrangement arrangement, Alignment alignment, Composer composer, int changed) { return ColumnMeasure.columnMeasurePolicy(arrangement, alignment, composer, changed); }
}
