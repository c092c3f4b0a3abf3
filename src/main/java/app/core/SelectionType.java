package app.core;

/** What the sheet grid has selected: nothing, a cell range, whole rows or whole columns. */
public enum SelectionType {
    NONE, CELL, ROW, COL
}
