/*
 * Runs one of three deferred state updates chosen by kind. Each branch casts target and payload to
 * the types that kind expects and uses index as a plain integer argument. Kind 0 resets a
 * SortFilterState and refreshes the ExcelViewerActivity. Kind 1 installs a ReadingPosition on a
 * Controller, stores index in its page counter and ends loading. Any other kind records a CropRect
 * under key index in the Controller's crop cache.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.ExcelViewerActivity;
import cn.lanmelin.office.R;

public final class StateUpdateTask implements Action2 {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int index;

    /**
     * The first int is index and the second is kind, the reverse of the field order.
     */
    public StateUpdateTask(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        int index = this.index;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                int i = ExcelViewerActivity.DEFAULT_INDEX;
                SortFilterState filterState = (SortFilterState) obj2;
                int i2 = -1;
                filterState.sortColumn = i2;
                filterState.filters.clear();
                ExcelViewerActivity excelViewerActivity = (ExcelViewerActivity) obj;
                // The label is updated after the reset so it reflects the cleared state; a null
                // sheetView skips only the grid refresh.
                excelViewerActivity.updateSortFilterLabel(index);
                SheetGridView sheetGridView = excelViewerActivity.sheetView;
                if (sheetGridView != null) {
                    sheetGridView.refreshSheetInfo();
                    break;
                }
                break;
            case 1:
                ReadingPosition readingPosition = (ReadingPosition) obj;
                Controller pdfDocumentController = (Controller) obj2;
                pdfDocumentController.renderConfig = readingPosition;
                pdfDocumentController.pageCounter.setIntValue(index);
                pdfDocumentController.loadingState.setValue(Boolean.FALSE);
                // Index 0 is treated as a failed parse: loading still ends, and a toast with
                // pdf_parse_failed is shown through the host activity.
                if (index == 0) {
                    DocumentReaderActivity documentReaderActivity = (DocumentReaderActivity) pdfDocumentController.host.activity;
                    Toast.makeText((Context) documentReaderActivity, documentReaderActivity.getString(R.string.pdf_parse_failed), 1).show();
                    break;
                }
                break;
            default:
                CropRect cropRect = (CropRect) obj2;
                Controller pdfDocumentController2 = (Controller) obj;
                // A real crop is cached and merged into pageSizeState. A null crop still gets a
                // cache entry, an all-NaN rectangle, but leaves pageSizeState unchanged.
                if (cropRect != null) {
                    Integer valueOf = index;
                    pdfDocumentController2.cropCache.put(valueOf, cropRect);
                    MutableState pageSizeState = pdfDocumentController2.pageSizeState;
                    pageSizeState.setValue(ResultUtils.merge((CropRect2) pageSizeState.getValue(), cropRect));
                    break;
                } else {
                    Integer valueOf2 = index;
                    pdfDocumentController2.cropCache.put(valueOf2, new CropRect(Float.NaN, Float.NaN, Float.NaN, Float.NaN));
                    break;
                }
        }
        // Always returns UnitValue.INSTANCE, whatever the kind.
        return unitValue;
    }
}
