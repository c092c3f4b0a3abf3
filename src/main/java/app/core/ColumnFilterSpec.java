package app.core;

import java.util.List;

/**
 * The column a filter is set on: its sheet, its index, the distinct values found in it (a list of
 * ColumnValueCount) and the number of header rows that the filter leaves in place.
 */
public final class ColumnFilterSpec {
    public final int sheetIndex;
    public final int column;
    public final List distinctValues;
    public final int headerRows;

    public ColumnFilterSpec(int sheetIndex, int column, List distinctValues, int headerRows) {
        this.sheetIndex = sheetIndex;
        this.column = column;
        this.distinctValues = distinctValues;
        this.headerRows = headerRows;
    }
}
