/*
 * Zero-argument action with two unrelated uses chosen by mode. Mode 0 stores a column's selected
 * values as its active filter, refreshes the spreadsheet viewer, logs an analytics event and shows
 * a toast with a row count. Mode 1 forwards a page index, a page view and two points to a
 * controller's selection update. The four Object fields are reused by both modes and cast back per
 * mode, so their names fit only mode 0.
 */
package app.core;

import android.graphics.Point;
import android.os.Bundle;
import android.widget.Toast;

import cn.lanmelin.office.ExcelViewerActivity;
import cn.lanmelin.office.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Set;

public final class FilterApplyAction implements Action2 {
    public final int mode, position;
    public final Object filterItem, selectedValues, viewer, filterStore;

    public FilterApplyAction(SortFilterState qkVar, ColumnFilterSpec nkVar, Set set, ExcelViewerActivity excelViewerActivity, int i10) {
        this.mode = 0;
        this.filterStore = qkVar;
        this.filterItem = nkVar;
        this.selectedValues = set;
        this.viewer = excelViewerActivity;
        this.position = i10;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                SortFilterState aVar = (SortFilterState) this.filterStore;
                ColumnFilterSpec b10 = (ColumnFilterSpec) this.filterItem;
                Set set = (Set) this.selectedValues;
                ExcelViewerActivity excelViewerActivity = (ExcelViewerActivity) this.viewer;
                int i10 = this.position;
                int n10 = ExcelViewerActivity.DEFAULT_INDEX;
                // The selected set is stored under the column of the filter spec, then the sheet's
                // label and grid are refreshed to show it.
                aVar.filters.put(b10.column, set);
                excelViewerActivity.updateSortFilterLabel(b10.sheetIndex);
                SheetGridView sheetGridView = excelViewerActivity.sheetView;
                // The grid view may not exist yet; in that case only the label is updated.
                if (sheetGridView != null) {
                    sheetGridView.refreshSheetInfo();
                }
                int n11 = set.size();
                // distinctValues is read as a List for its total size. With 3 of 10 values
                // selected, the bundle carries 3 and 10.
                int n12 = ((List) b10.distinctValues).size();
                Bundle b11 = new Bundle();
                b11.putLong("selected_count", n11);
                b11.putLong("total_distinct", n12);
                // The event is logged only when analytics is enabled and an instance exists.
                // Otherwise it is dropped without error.
                if (PrefsHolder.analyticsEnabled) {
                    FirebaseAnalytics analytics = PrefsHolder.analytics;
                    if (analytics != null) {
                        analytics.a.logEvent(null, "excel_filter_apply", b11, false);
                    }
                }
                // Shows position as the row count in a short toast.
                Toast.makeText(excelViewerActivity, excelViewerActivity.getString(R.string.filter_applied_rows_fmt, Integer.valueOf(i10)), 0).show();
                return UnitValue.INSTANCE;
            }
            // In this mode filterStore is the Controller, filterItem is the page view, and
            // selectedValues and viewer are the start and end points, passed with false as the
            // last argument.
            default:
                ((Controller) this.filterStore).updateSelection(this.position, (ZoomableCropView) this.filterItem, (Point) this.selectedValues, (Point) this.viewer, false);
                return UnitValue.INSTANCE;
        }
    }

    public FilterApplyAction(Controller pdfDocumentController, int page, ZoomableCropView pageView, Point start, Point end) {
        this.mode = 1;
        this.filterStore = pdfDocumentController;
        this.position = page;
        this.filterItem = pageView;
        this.selectedValues = start;
        this.viewer = end;
    }
}
