/*
 * Single-argument callback whose kind picks one task on the shared viewer activity, so that one
 * class can serve several roles in the viewer. The create and release paths keep the activity's
 * playbackPageView and previewPageView fields pointing only at views that are still alive.
 */
package app.core;

import android.content.Context;

import cn.lanmelin.office.PptViewerActivity;
import cn.lanmelin.office.R;

/**
 * Kind 0 builds the slide row, 1 creates the page view, 2 releases a page view, 3 stores a slide
 * box's measured height in previewIndex, and any other value releases the previous page view.
 */
public final class PptViewerActions implements Function1 {
    public final int kind;
    public final PptViewerActivity activity;

    public PptViewerActions(PptViewerActivity pptViewerActivity, int i) {
        this.kind = i;
        this.activity = pptViewerActivity;
    }

    @Override // app.core.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        PptViewerActivity pptViewerActivity = this.activity;
        switch (i) {
            case 0:
                LazyListScope LazyRow = (LazyListScope) obj;
                int i3 = PptViewerActivity.STABILITY;
                Checks.checkParameterIsNotNull(LazyRow, "$this$LazyRow");
                // Adds one lazy item per slide, with the count read from the slideCount state. The
                // key function and the item content builder are created anew on each call.
                int count = pptViewerActivity.slideCount.getInt();
                ConstantFactory key = new ConstantFactory(12);
                SlideItemBuilder itemContent = new SlideItemBuilder(pptViewerActivity, 1);
                LazyListScope.items(LazyRow, count, key, new ComposableFunction(1865511165, itemContent, true));
                break;
            case 1:
                Context ctx = (Context) obj;
                int i4 = PptViewerActivity.STABILITY;
                Checks.checkParameterIsNotNull(ctx, "ctx");
                PdfPageView pdfPageView = new PdfPageView(ctx);
                pdfPageView.setFitToViewport(true);
                // -1 is the color int 0xFFFFFFFF, which is opaque white.
                pdfPageView.setBackgroundColor(-1);
                pdfPageView.setContentDescription(pptViewerActivity.getString(R.string.action_next_step));
                pdfPageView.setOnClickListener(new SlideClickListener(pptViewerActivity, 0));
                pdfPageView.setOnSelectionChanged(new SelectionChangeListener(pptViewerActivity));
                // The new view is stored before showLoadedPage runs, so that call already finds it
                // in the activity.
                pptViewerActivity.playbackPageView = pdfPageView;
                pptViewerActivity.showLoadedPage();
                return pdfPageView;
            case 2:
                PdfPageView view = (PdfPageView) obj;
                int i5 = PptViewerActivity.STABILITY;
                Checks.checkParameterIsNotNull(view, "view");
                // Any running animation is cancelled before the view is released.
                view.animate().cancel();
                // Its selection goes with it, so the selection menu closes.
                view.clearSelection();
                // The field is cleared only while it still points at this view, so releasing an
                // older view does not drop a newer one.
                if (pptViewerActivity.playbackPageView == view) {
                    pptViewerActivity.playbackPageView = null;
                }
                break;
            case 3:
                // Keeps the low 32 bits of the packed value, which the class comment calls the
                // measured height. For example, 0x000001F4_0000012C gives 300.
                int index = (int) (((Sizes) obj).value & 4294967295L);
                pptViewerActivity.previewIndex.setInt(index);
                break;
            default:
                PdfPageView view2 = (PdfPageView) obj;
                Checks.checkParameterIsNotNull(view2, "view");
                // Unlike the playback release, this path does not cancel any animation before
                // clearing the selection.
                view2.clearSelection();
                if (pptViewerActivity.previewPageView == view2) {
                    pptViewerActivity.previewPageView = null;
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
