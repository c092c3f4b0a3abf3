/*
 * Runs with the results of a finished workbook load, passed in through the constructor and two
 * holders. Depending on the activity's state and whether a workbook arrived, it either disposes of
 * everything, reports failure and finishes the activity, or swaps the new ExcelBook and
 * TempFileCloser into the activity and its SheetGridView.
 */
package app.core;

import android.widget.Toast;

import cn.lanmelin.office.ExcelViewerActivity;
import cn.lanmelin.office.R;

import java.util.List;

/**
 * Applies a loaded [ExcelBook] to the activity:
 * closes any previous workbook/document, installs the new one, resets the tab
 * list and grid, refreshes the sheet labels and records the load. On failure it
 * shows an error and finishes; if the activity is going away the loaded
 * resources are closed instead.
 */
public final class ExcelLoadTask implements Runnable {
    public final ExcelViewerActivity activity;
    public final ExcelBook workbook;
    public final Holder workbookHolder;
    public final long startTime;
    public final long endTime;
    /**
     * Held as Object but built from a List and cast back in run; its size goes into the load
     * record.
     */
    public final Object sheets;
    public final Holder errorHolder;
    public final int sheetIndex;

    public ExcelLoadTask(ExcelViewerActivity activity, ExcelBook workbook, Holder workbookHolder,
                         long startTime, long endTime, List sheets, Holder errorHolder,
                         int sheetIndex) {
        this.activity = activity;
        this.workbook = workbook;
        this.workbookHolder = workbookHolder;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sheets = sheets;
        this.errorHolder = errorHolder;
        this.sheetIndex = sheetIndex;
    }

    @Override
    public final void run() {
        int DEFAULT_INDEX = ExcelViewerActivity.DEFAULT_INDEX;
        // When the activity is going away, nothing is installed or recorded. Both the workbook and
        // the holder's closer are closed, so neither outlives the activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (workbook != null) {
                workbook.close();
            }
            TempFileCloser doc = (TempFileCloser) workbookHolder.value;
            if (doc != null) {
                doc.close();
                return;
            }
            return;
        }
        activity.loading.setValue(Boolean.FALSE);
        boolean ok = workbook != null;
        // Recorded before branching, so both success and failure are logged, with ok false when no
        // workbook arrived.
        PrefsHolder.recordLoad(activity.docType, activity.fileName, startTime, endTime, ok,
                ((List) sheets).size(), activity.fileExt);
        if (workbook == null) {
            // On failure the holder's document is closed here, since it will never be installed.
            TempFileCloser doc2 = (TempFileCloser) workbookHolder.value;
            if (doc2 != null) {
                doc2.close();
            }
            String message;
            Throwable error = (Throwable) errorHolder.value;
            if (error != null) {
                String fallback = activity.getString(R.string.excel_parse_failed);
                message = activity.errorMessageFor(error, fallback);
            } else {
                message = activity.getString(R.string.excel_parse_failed);
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        // The previous workbook and document are closed before the new ones are assigned, so the
        // activity holds only the current pair.
        ExcelBook oldWorkbook = activity.workbook;
        if (oldWorkbook != null) {
            oldWorkbook.close();
        }
        TempFileCloser oldDoc = activity.document;
        if (oldDoc != null) {
            oldDoc.close();
        }
        activity.workbook = workbook;
        activity.document = (TempFileCloser) workbookHolder.value;
        // The saved per-sheet states belong to the old workbook.
        activity.sheetStates.clear();
        activity.sheetNames.setValue(sheets);
        activity.sheetIndex.setValue(sheetIndex);
        SheetGridView sheetView = activity.sheetView;
        if (sheetView != null) {
            sheetView.workbook = workbook;
            // The caches are emptied before setSheetIndex, so the new sheet is not drawn from the
            // old workbook's images or layouts.
            sheetView.imageCache.evictAll();
            sheetView.layoutCache.evictAll();
            sheetView.setSheetIndex(sheetIndex);
        }
        activity.updateSortFilterLabel(sheetIndex);
        activity.updateSheetInfo(sheetIndex);
    }
}
