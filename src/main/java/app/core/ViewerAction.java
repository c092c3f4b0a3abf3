package app.core;

import cn.lanmelin.office.ExcelViewerActivity;

/** The Excel viewer's plain callbacks: 0 back, 1 search the typed query again, 2 close the column dialog. */
public final class ViewerAction implements Action2 {
    public final ExcelViewerActivity owner;
    public final int id;

    public ViewerAction(ExcelViewerActivity owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                owner.onBackPressed();
                break;
            case 1:
                DocumentViewActivity.rerunSearch(owner);
                break;
            default:
                owner.filterTarget.setValue(null);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
