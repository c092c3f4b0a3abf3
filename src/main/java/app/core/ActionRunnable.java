/*
 * Runs one deferred action chosen by kind, with index, target and payload fixed at construction
 * and cast in run() to the types each kind expects. Kind 0 reports an IntentSender failure to an
 * activity-result registry, and kind 1 hands a serializable value to result callbacks. Kind 2
 * reads a PDF page's size under the controller's render lock and caches it. Kind 3 renders a slide
 * under a document read lock and posts the result to the UI thread. Any other kind applies a
 * layout result to a document view.
 */
package app.core;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.pdf.PdfRenderer;

import cn.lanmelin.office.PptViewerActivity;

import com.obrofen.sdk.PptxNative;

import java.io.Serializable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ActionRunnable implements Runnable {
    public final Object payload;
    public final int index;
    public final int kind;
    public final Object target;

    /**
     * Arguments map as index, kind, target, payload, so callers must pass kind second.
     */
    public ActionRunnable(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
        this.payload = obj2;
    }

    /**
     * Fixes kind at 4, which run() handles in its default branch.
     */
    public ActionRunnable(int i, DocumentView documentView, LayoutResult layoutRequest) {
        this.kind = 4;
        this.index = i;
        this.target = documentView;
        this.payload = layoutRequest;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        Object obj2 = this.payload;
        int i = this.index;
        switch (this.kind) {
            // Sends result code 0 to request i, with the exception carried in an intent using the
            // androidx IntentSender-request action and extra names.
            case 0:
                ((ActivityResultRegistry) obj).dispatchResult(i, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) obj2));
                return;
            case 1:
                ResultHost resultHost = (ResultHost) obj;
                resultHost.callbacks.deliver(i, (Serializable) obj2);
                return;
            case 2:
                Controller pdfDocumentController = (Controller) obj;
                ImageSizeCallback job = (ImageSizeCallback) obj2;
                ImageSize imageSize = null;
                // Renderer access stays inside renderLock because PdfRenderer allows only one open
                // page at a time.
                synchronized (pdfDocumentController.renderLock) {
                    PdfRenderer pdfRenderer = pdfDocumentController.renderer;
                    // A null renderer or an index outside 0..pageCount-1 leaves imageSize null,
                    // and the job still runs below with null.
                    if (pdfRenderer != null && i >= 0 && i < pdfRenderer.getPageCount()) {
                        Object result;
                        try {
                            PdfRenderer.Page page = pdfRenderer.openPage(i);
                            try {
                                result = Controller.readPageInfo(page);
                            } catch (Throwable e) {
                                // Closes the page while keeping the original error, then rethrows
                                // so the outer catch turns it into a failure value.
                                CloseUtils.closeFinally(page, e);
                                throw e;
                            }
                            page.close();
                        } catch (Throwable e) {
                            // Any failure from opening or reading the page becomes a value, so it
                            // never escapes run().
                            result = ResultUtils.createFailure(e);
                        }
                        if (!(result instanceof CH)) {
                            imageSize = (ImageSize) result;
                        }
                    }
                }
                // Only a size that was read is cached under its page index, so a failed read is
                // tried again on the next request.
                if (imageSize != null) {
                    pdfDocumentController.flattenCache.put(i, imageSize);
                }
                // Runs outside the lock, so the job's callback cannot block other page reads.
                pdfDocumentController.host.execute(new DispatchTask(job, 12, imageSize));
                return;
            case 3:
                int i2 = PptViewerActivity.STABILITY;
                Document doc = (Document) obj;
                // The read lock keeps the native handle from being released while the slide is
                // rendered, and it is held only for that call.
                ReentrantReadWriteLock.ReadLock readLock = doc.lock.readLock();
                readLock.lock();
                Object slide = null;
                try {
                    long handle = doc.nativeHandle;
                    // A zero handle means no native document is open; slide then stays null and is
                    // still posted.
                    if (handle != 0L) {
                        slide = PptxNative.INSTANCE.nativeRenderSlideBinary(handle, i);
                    }
                } finally {
                    readLock.unlock();
                }
                PptViewerActivity pptViewerActivity = (PptViewerActivity) obj2;
                // Slide data and index go to the UI thread, because views may only be touched
                // there.
                pptViewerActivity.runOnUiThread(new ActivityTask(pptViewerActivity, 4, new SlideTask(pptViewerActivity, doc, slide, i, 1)));
                return;
            default:
                DocumentView.applyLayoutResult(i, (DocumentView) obj, (LayoutResult) obj2);
                return;
        }
    }
}
