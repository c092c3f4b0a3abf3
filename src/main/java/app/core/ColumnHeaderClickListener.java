package app.core;

/** Hears taps on a column header of the sheet grid. */
public interface ColumnHeaderClickListener {
    void onColumnHeaderClick(int column);
}
