/*
 * Callback that commits a chosen sort to a sheet's SortFilterState when apply is true and
 * otherwise does nothing. On commit it stores the column and direction, refreshes the sort/filter
 * label for position, and redraws the sheet grid if the activity has one. It then logs an
 * excel_sort_apply analytics event.
 */
package app.core;

import android.os.Bundle;

import cn.lanmelin.office.ExcelViewerActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class SortApplyAction implements Action2 {
    public final boolean apply;
    public final SortFilterState sortState;
    public final int column;
    public final boolean ascending;
    public final ExcelViewerActivity activity;
    public final int position;

    public SortApplyAction(boolean apply, SortFilterState sortState, int column, boolean ascending,
                           ExcelViewerActivity activity, int position) {
        this.apply = apply;
        this.sortState = sortState;
        this.column = column;
        this.ascending = ascending;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        boolean apply = this.apply;
        SortFilterState sortState = this.sortState;
        int column = this.column;
        boolean ascending = this.ascending;
        ExcelViewerActivity activity = this.activity;
        int position = this.position;
        if (apply) {
            sortState.sortColumn = column;
            sortState.sortAscending = ascending;
            activity.updateSortFilterLabel(position);
            SheetGridView sheetView = activity.sheetView;
            if (sheetView != null) {
                sheetView.refreshSheetInfo();
            }
            // The event carries only the direction, asc or desc; the column is not logged.
            Bundle params = new Bundle();
            params.putString("direction", ascending ? "asc" : "desc");
            // Logging needs both the enabled flag and an existing FirebaseAnalytics instance;
            // otherwise the sort still applies silently.
            if (PrefsHolder.analyticsEnabled) {
                FirebaseAnalytics fa = PrefsHolder.analytics;
                if (fa != null) {
                    fa.a.logEvent(null, "excel_sort_apply", params, false);
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
