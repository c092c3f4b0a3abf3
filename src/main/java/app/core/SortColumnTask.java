package app.core;

import cn.lanmelin.office.ExcelViewerActivity;

/**
 * The toolbar sort: sorts the selected column ascending, or descending when it is already sorted
 * ascending, keeping the header rows in place.
 */
public final class SortColumnTask implements Runnable {
    public final ExcelBook book;
    public final int sheetIndex;
    public final int columnIndex;
    public final int headerRows;
    public final ExcelViewerActivity owner;
    public final int revision;

    public SortColumnTask(ExcelBook book, int sheetIndex, int columnIndex, int headerRows, ExcelViewerActivity owner, int revision) {
        this.book = book;
        this.sheetIndex = sheetIndex;
        this.columnIndex = columnIndex;
        this.headerRows = headerRows;
        this.owner = owner;
        this.revision = revision;
    }

    @Override
    public final void run() {
        SortFilterState state = owner.getSheetState(sheetIndex);
        boolean ascending = !(state.sortColumn == columnIndex && state.sortAscending);
        new SheetTask(book, sheetIndex, columnIndex, ascending, headerRows, owner, state).run();
    }
}
