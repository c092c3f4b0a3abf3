package app.core;

/** Hears the text of the grid's selected cells (null when the selection is cleared). */
public interface CellSelectionListener {
    void onCellSelectionChanged(String text, float position);
}
