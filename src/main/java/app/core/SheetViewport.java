/*
 * Carries the data for one view of a sheet in final fields: a sheet index, grid and freeze flags,
 * row and column bounds, frozen counts, four float sizes, and six lists of rows, columns, styles,
 * cells, images and charts. It performs no computation. equals and hashCode cover all nineteen
 * fields in declaration order, and toString prints them under its own labels.
 */
package app.core;

import java.util.ArrayList;

// a viewport onto a sheet: visible rows and columns with their styles, cells, images and charts
public final class SheetViewport {
    public final int sheetIndex;
    public final boolean showGridLines;
    public final boolean hasFreeze;
    /**
     * startRow, startCol, endRow and endCol are stored as given; the constructor does not check
     * their order or that the frozen counts fit within them.
     */
    public final int startRow;
    public final int startCol;
    public final int endRow;
    public final int endCol;
    public final int frozenRows;
    public final int frozenCols;
    public final float totalWidth;
    public final float totalHeight;
    public final float frozenWidth;
    public final float frozenHeight;
    /**
     * The six lists are held by reference rather than copied, and their element types are not
     * checked when raw ArrayLists are passed in.
     */
    public final ArrayList<RowLayout> rows;
    public final ArrayList<ColumnLayout> cols;
    public final ArrayList<CellStyle> styles;
    public final ArrayList<SpreadsheetCell> cells;
    public final ArrayList<ImageAnchor> images;
    public final ArrayList<Chart> charts;

    /**
     * Every list must be non-null before equals or hashCode is called. Changing a list after
     * construction changes this object's equality and hash, so the lists of an instance used as a
     * map key must not be changed.
     */
    public SheetViewport(int sheetIndex, boolean showGridLines, boolean hasFreeze, int startRow, int startCol, int endRow, int endCol, int frozenRows, int frozenCols, float totalWidth, float totalHeight, float frozenWidth, float frozenHeight, ArrayList rows, ArrayList cols, ArrayList styles, ArrayList cells, ArrayList images, ArrayList charts) {
        this.sheetIndex = sheetIndex;
        this.showGridLines = showGridLines;
        this.hasFreeze = hasFreeze;
        this.startRow = startRow;
        this.startCol = startCol;
        this.endRow = endRow;
        this.endCol = endCol;
        this.frozenRows = frozenRows;
        this.frozenCols = frozenCols;
        this.totalWidth = totalWidth;
        this.totalHeight = totalHeight;
        this.frozenWidth = frozenWidth;
        this.frozenHeight = frozenHeight;
        this.rows = rows;
        this.cols = cols;
        this.styles = styles;
        this.cells = cells;
        this.images = images;
        this.charts = charts;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SheetViewport)) return false;
        SheetViewport other = (SheetViewport)o;
        // Floats are compared with Float.compare, so NaN equals NaN while 0.0f and -0.0f differ,
        // which matches Float.hashCode. Lists must be equal element by element, in the same order.
        return this.sheetIndex == other.sheetIndex && this.showGridLines == other.showGridLines && this.hasFreeze == other.hasFreeze && this.startRow == other.startRow && this.startCol == other.startCol && this.endRow == other.endRow && this.endCol == other.endCol && this.frozenRows == other.frozenRows && this.frozenCols == other.frozenCols && Float.compare(this.totalWidth, other.totalWidth) == 0 && Float.compare(this.totalHeight, other.totalHeight) == 0 && Float.compare(this.frozenWidth, other.frozenWidth) == 0 && Float.compare(this.frozenHeight, other.frozenHeight) == 0 && this.rows.equals(other.rows) && this.cols.equals(other.cols) && this.styles.equals(other.styles) && this.cells.equals(other.cells) && this.images.equals(other.images) && this.charts.equals(other.charts);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, so changing the field order
        // changes every hash.
        int result = Integer.hashCode(this.sheetIndex);
        result = result * 31 + Boolean.hashCode(this.showGridLines);
        result = result * 31 + Boolean.hashCode(this.hasFreeze);
        result = result * 31 + Integer.hashCode(this.startRow);
        result = result * 31 + Integer.hashCode(this.startCol);
        result = result * 31 + Integer.hashCode(this.endRow);
        result = result * 31 + Integer.hashCode(this.endCol);
        result = result * 31 + Integer.hashCode(this.frozenRows);
        result = result * 31 + Integer.hashCode(this.frozenCols);
        result = result * 31 + Float.hashCode(this.totalWidth);
        result = result * 31 + Float.hashCode(this.totalHeight);
        result = result * 31 + Float.hashCode(this.frozenWidth);
        result = result * 31 + Float.hashCode(this.frozenHeight);
        result = result * 31 + this.rows.hashCode();
        result = result * 31 + this.cols.hashCode();
        result = result * 31 + this.styles.hashCode();
        result = result * 31 + this.cells.hashCode();
        result = result * 31 + this.images.hashCode();
        return result * 31 + this.charts.hashCode();
    }

    public final String toString() {
        // Prints the class name as XsvpViewport and the bounds as r0, c0, r1 and c1, so logs show
        // those labels rather than the field names.
        return "XsvpViewport(sheetIndex=" + this.sheetIndex + ", showGridLines=" + this.showGridLines + ", hasFreeze=" + this.hasFreeze + ", r0=" + this.startRow + ", c0=" + this.startCol + ", r1=" + this.endRow + ", c1=" + this.endCol + ", frozenRows=" + this.frozenRows + ", frozenCols=" + this.frozenCols + ", totalWidth=" + this.totalWidth + ", totalHeight=" + this.totalHeight + ", frozenWidth=" + this.frozenWidth + ", frozenHeight=" + this.frozenHeight + ", rows=" + this.rows + ", cols=" + this.cols + ", styles=" + this.styles + ", cells=" + this.cells + ", images=" + this.images + ", charts=" + this.charts + ")";
    }
}
