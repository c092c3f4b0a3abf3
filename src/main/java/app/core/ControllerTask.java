package app.core;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.graphics.pdf.models.selection.PageSelection;
import android.graphics.pdf.models.selection.SelectionBoundary;
import android.os.ParcelFileDescriptor;

import cn.lanmelin.office.PdfLiteNative;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Background work of the PDF Controller, chosen by the constructor. Kind 0 selects the text between two
 * boundaries of a page (API 35) and hands the PageSelection to WebViewTask kind 2. Kind 1 searches the
 * document through the engine (nativeSearchFd: int hits, then per hit int page, float page width and
 * height, int rects, four floats a rect) and, back on the UI thread (invoke), shows the hits unless a
 * newer search started.
 */
public final class ControllerTask implements Runnable, Action2 {
    public final int kind;
    public final int version;
    public final Controller controller;
    public final int page;
    public final Object start;
    public final Object end;
    public final Object view;
    public final Context context;
    public List hits;

    public ControllerTask(int version, Controller controller, int page, SelectionBoundary start, SelectionBoundary end, ZoomableCropView view) {
        this.kind = 0;
        this.version = version;
        this.controller = controller;
        this.page = page;
        this.start = start;
        this.end = end;
        this.view = view;
        this.context = null;
    }

    /** page is the search generation, handed back with the hits. */
    public ControllerTask(Controller controller, int version, Context context, String path, String query, int page) {
        this.kind = 1;
        this.version = version;
        this.controller = controller;
        this.context = context;
        this.start = path;
        this.end = query;
        this.page = page;
        this.view = null;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            PageSelection selection = null;
            synchronized (controller.renderLock) {
                PdfRenderer renderer = controller.renderer;
                // A newer request makes this one stale; WebViewTask still clears the busy flag.
                if (renderer != null && version == controller.selectionVersion && page >= 0 && page < renderer.getPageCount()) {
                    try {
                        PdfRenderer.Page pdfPage = renderer.openPage(page);
                        try {
                            selection = pdfPage.selectContent((SelectionBoundary) start, (SelectionBoundary) end);
                        } finally {
                            pdfPage.close();
                        }
                    } catch (Throwable e) {
                        ResultUtils.createFailure(e);
                    }
                }
            }
            controller.host.post(new WebViewTask(controller, version, selection, page, (ZoomableCropView) view));
            return;
        }
        ArrayList found = new ArrayList<>();
        try {
            ParcelFileDescriptor descriptor = FileCacheUtils.openFileDescriptor2(context, (String) start);
            byte[] bytes;
            try {
                bytes = PdfLiteNative.nativeSearchFd(descriptor.getFd(), (String) end, 0);
            } finally {
                descriptor.close();
            }
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            for (int count = buffer.getInt(); count > 0; count--) {
                int hitPage = buffer.getInt();
                float width = buffer.getFloat();
                float height = buffer.getFloat();
                ArrayList rects = new ArrayList<>();
                for (int rectCount = buffer.getInt(); rectCount > 0; rectCount--) {
                    rects.add(new RectF(buffer.getFloat(), buffer.getFloat(), buffer.getFloat(), buffer.getFloat()));
                }
                found.add(new Highlight(hitPage, width, height, rects));
            }
        } catch (Throwable e) {
            // an unreadable file or answer finds nothing
            ResultUtils.createFailure(e);
        }
        hits = found;
        controller.host.post(this);
    }

    @Override
    public final Object invoke() {
        if (version == controller.searchVersion) {
            controller.selectedFilter.setValue(hits);
            controller.host.onSearchHits(page, hits);
        }
        return UnitValue.INSTANCE;
    }
}
