package app.core;

/**
 * One sheet's size as the engine reports it: used rows and columns, the rows that head the data,
 * the sheet's extent in sheet units and the origin that cell rectangles are measured from.
 */
public final class ZoomLevel {
    public final int rowCount;
    public final int columnCount;
    public final int headerRows;
    public final float dimensionWidth;
    public final float dimensionHeight;
    public final float originX;
    public final float originY;

    public ZoomLevel(int rowCount, int columnCount, int headerRows, float dimensionWidth, float dimensionHeight, float originX, float originY) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.headerRows = headerRows;
        this.dimensionWidth = dimensionWidth;
        this.dimensionHeight = dimensionHeight;
        this.originX = originX;
        this.originY = originY;
    }
}
