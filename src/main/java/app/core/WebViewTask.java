/*
 * Runs one of three deferred actions chosen by the constructor: loading chapter content into an
 * EPUB WebView, installing an EPUB chapter list, or applying a PDF text selection to a crop view.
 * The same fields hold different data in each mode. Modes 0 and 2 compare version against a token
 * on the receiver, so results of a request that was overtaken by a newer one are ignored.
 */
package app.core;

import android.graphics.RectF;
import android.graphics.pdf.content.PdfPageTextContent;
import android.graphics.pdf.models.selection.PageSelection;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WebViewTask implements Action2 {
    public final int kind;
    public final DocumentKind receiver;
    public final int version;
    public final Object data;
    public final Object extra;
    public final int flag;

    /**
     * Arguments map as version, reader, HTML (data), URL (extra) and flag, which is later passed
     * to preloadNeighbors.
     */
    public WebViewTask(int i, EpubReader epubReader, String str, String str2, int i2) {
        this.kind = 0;
        this.version = i;
        this.receiver = epubReader;
        this.data = str;
        this.extra = str2;
        this.flag = i2;
    }

    public WebViewTask(EpubReader epubReader, List data, HashMap extra, int version, int flag) {
        this.kind = 1;
        this.receiver = epubReader;
        this.data = data;
        this.extra = extra;
        this.version = version;
        this.flag = flag;
    }

    /**
     * Selection version, page selection, page index (flag) and the view that shows the selection.
     */
    public WebViewTask(Controller controller, int i, PageSelection pageSelection, int i2, ZoomableCropView kb) {
        this.kind = 2;
        this.receiver = controller;
        this.version = i;
        this.data = pageSelection;
        this.flag = i2;
        this.extra = kb;
    }

    @Override
    public final Object invoke() {
        PageSelection copy;
        int i = this.kind;
        int i2 = this.flag;
        switch (i) {
            case 0:
                EpubReader epubReader = (EpubReader) this.receiver;
                // A load token that has changed since this task was made means a newer load
                // started, so nothing is done.
                if (this.version == epubReader.loadToken) {
                    WebView webView = epubReader.webView;
                    if (webView != null) {
                        String str = (String) this.data;
                        String str2 = (String) this.extra;
                        // With HTML present, extra acts as the base URL so relative links and
                        // images resolve; without it, extra is loaded directly as the page URL.
                        if (str != null) {
                            webView.loadDataWithBaseURL(str2, str, "text/html", "UTF-8", null);
                        } else {
                            webView.loadUrl(str2);
                        }
                        epubReader.preloadNeighbors(i2);
                    }
                }
                return UnitValue.INSTANCE;
            case 1:
                // Installs the chapter list, anchors, index and pending page, marks the reader not
                // ready, then loads the chapter at version.
                EpubReader epubReader2 = (EpubReader) this.receiver;
                epubReader2.chaptersState.setValue(this.data);
                epubReader2.anchors = (HashMap) this.extra;
                epubReader2.chapterIndex.setIntValue(this.version);
                epubReader2.pendingPage = i2;
                epubReader2.ready.setValue(Boolean.FALSE);
                epubReader2.loadChapter(null, this.version);
                return UnitValue.INSTANCE;
            default:
                Controller controller = (Controller) this.receiver;
                boolean z = false;
                // Cleared in every case, so a new selection request can start even when this one
                // is stale.
                controller.selectionBusy = false;
                if (this.version == controller.selectionVersion && (copy = (PageSelection) this.data) != null) {
                    ArrayList arrayList = new ArrayList();
                    StringBuilder sb2 = new StringBuilder();
                    // Joins non-empty texts with newlines and collects every content's bounds,
                    // including those with empty text; texts "a", "" and "b" give "a\nb".
                    for (PdfPageTextContent pdfPageTextContent : copy.getSelectedTextContents()) {
                        String text = pdfPageTextContent.getText();
                        Checks.checkNotNullExpressionValue(text, "getText(...)");
                        if (text.length() > 0) {
                            if (sb2.length() > 0) {
                                sb2.append('\n');
                            }
                            sb2.append(text);
                        }
                        arrayList.addAll(pdfPageTextContent.getBounds());
                    }
                    String trim = StringUtils.trim(sb2.toString()).toString();
                    // Only a non-blank text with at least one bound updates the controller and the
                    // view; otherwise the old selection stays.
                    if (trim.length() > 0 && !arrayList.isEmpty()) {
                        controller.lastPageIndex = i2;
                        controller.selectionStart = copy.getStart();
                        controller.selectionEnd = copy.getStop();
                        ZoomableCropView kb = (ZoomableCropView) this.extra;
                        kb.getClass();
                        kb.selectionKey = trim;
                        kb.selections = arrayList;
                        if (trim.length() == 0 || arrayList.isEmpty()) {
                            Function2 effect = kb.onSelectionChanged;
                            if (effect != null) {
                                effect.invoke(null, 0.0f);
                            }
                        } else {
                            // Places the selection on screen: scale is content height over crop
                            // height, the offset moves the crop top to the content top, and bounds
                            // are scaled by grid height when it is positive, else by 1. With
                            // content height 1000 and top 100, crop height 500 and top 50, grid
                            // height 2, window y 200 and first bound top 300, scale is 2, offset
                            // 0, factor 1 and the y passed on is 500.
                            ImageSize imageSize = kb.selectionGrid;
                            RectF rectF = kb.contentRect;
                            kb.computeContentRect(rectF);
                            float height = rectF.height() / kb.cropBox.height();
                            float f2 = rectF.top - (kb.cropBox.top * height);
                            if (imageSize != null && imageSize.height > 0.0f) {
                                z = true;
                            }
                            float f3 = z ? height / imageSize.height : 1.0f;
                            int[] iArr = kb.locationBuffer;
                            kb.getLocationInWindow(iArr);
                            float f4 = (iArr[1] + f2) + (((RectF) ListUtils.first(arrayList)).top * f3);
                            Function2 effect2 = kb.onSelectionChanged;
                            if (effect2 != null) {
                                effect2.invoke(trim, f4);
                            }
                        }
                        kb.invalidate();
                    }
                }
                // Pending action is cleared before it runs, so it runs once even if it queues
                // another; it runs whether or not the selection was applied.
                FilterApplyAction filterApplyAction = controller.pendingSelection;
                controller.pendingSelection = null;
                if (filterApplyAction != null) {
                    filterApplyAction.invoke();
                }
                return UnitValue.INSTANCE;
        }
    }
}
