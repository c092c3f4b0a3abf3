package app.core;

/** A search hit in a workbook: the sheet, row and column of the cell and its text. */
public final class CellMatch {
    public final int sheetIndex;
    public final int row;
    public final int col;
    public final String text;

    public CellMatch(int sheetIndex, int row, int col, String text) {
        this.sheetIndex = sheetIndex;
        this.row = row;
        this.col = col;
        this.text = text;
    }
}
