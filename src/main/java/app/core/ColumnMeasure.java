package app.core;

/** The measure policy of a column: a row turned on its side. */
public class ColumnMeasure extends RowMeasure {
    public ColumnMeasure(HorizontalOrVerticalArrangement arrangement, Alignment alignment) {
        super(true, arrangement, alignment);
    }

    public static ColumnMeasure columnMeasurePolicy(HorizontalOrVerticalArrangement arrangement, Alignment alignment, Composer composer, int changed) {
        return new ColumnMeasure(arrangement, alignment);
    }
}
