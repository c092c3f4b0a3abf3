/*
 * JNI entry points for spreadsheets in the office_engine library, which is loaded on class
 * initialization. nativeOpenFile or nativeOpenBytes gives a long handle, and every other call
 * takes that handle, plus a sheet index where needed, until nativeClose. Calls cover sheet names
 * and info, column widths and auto-fit, cell rectangles, search, viewport pixels, embedded media,
 * column filters with distinct values, and sorting.
 */
package com.bratetra.sdk;

public final class XlsxNative {
    public static final int $stable = 0;
    public static final XlsxNative INSTANCE = new XlsxNative();
    static {
        System.loadLibrary("office_engine");
    }
    private XlsxNative() {}

    /**
     * These are instance methods, so callers reach them through INSTANCE.
     */
    public native long nativeOpenFile(String path);
    public native long nativeOpenBytes(byte[] data);
    public native int nativeGetSheetCount(long handle);
    public native String nativeGetSheetName(long handle, int sheet);
    public native byte[] nativeGetSheetInfo(long handle, int sheet);
    public native boolean nativeSetColumnWidth(long handle, int sheet, int col, float width);
    public native float nativeAutoFitColumn(long handle, int sheet, int col);
    public native float[] nativeGetCellRect(long handle, int sheet, int row, int col);
    public native byte[] nativeSearch(long handle, String query, int sheet, int maxResults);
    public native void nativeClose(long handle);

    public native byte[] nativeQueryViewportPixels(long handle, int sheet, float colStart, float rowStart, float widthPx, float heightPx);

    public native byte[] nativeReadMedia(long handle, int index);

    /**
     * The filter takes the selected values as strings plus a mode int, both passed to native code
     * unchanged.
     */
    public native int nativeSetColumnFilter(long handle, int sheet, int col, String[] selectedValues,int mode);

    public native boolean nativeClearColumnFilter(long handle, int sheet, int col);
    public native boolean nativeClearAllFilters(long handle, int sheet);

    public native byte[] nativeGetColumnDistinctValues(long handle, int sheet, int col, int maxItems);

    public native boolean nativeSortColumn(long handle, int sheet, int col, boolean isAscending, int arrowX);
    public native boolean nativeResetSort(long handle, int sheet);
}
