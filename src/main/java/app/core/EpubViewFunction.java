package app.core;

import android.content.Context;
import android.net.Uri;
import android.view.GestureDetector;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * The EPUB reader's AndroidView lambdas. Kind 0 makes the EpubWebView: taps go through the reader's
 * gesture listener (centre tap, page steps), pages are reported to the reader, search hits go to
 * the activity, and https://epub.local/<path> is served from the book's zip; a finished load goes
 * to the saved offset. Kind 1 pushes the page-turn mode and the centre-tap callback.
 */
public final class EpubViewFunction extends AbstractFunction implements Function1 {
    public final boolean horizontal;
    public final Action2 onCenterTap;
    public final EpubReader reader;
    public final int kind;

    public EpubViewFunction(boolean horizontal, Action2 onCenterTap, EpubReader reader, int kind) {
        super(1);
        this.horizontal = horizontal;
        this.onCenterTap = onCenterTap;
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        EpubReader reader = this.reader;
        if (kind == 1) {
            EpubWebView view = (EpubWebView) arg;
            view.paginated = horizontal;
            view.dismissCallback = onCenterTap;
            return UnitValue.INSTANCE;
        }
        Context context = (Context) arg;
        EpubWebView view = new EpubWebView(context);
        reader.webView = view;
        view.paginated = horizontal;
        view.dismissCallback = onCenterTap;
        view.pageStepCallback = new ViewEventHandler(reader, 0);
        view.pageListener = new DeferredAction(1, reader);
        GestureDetector detector = new GestureDetector(context, new ViewGestureListener(view, 2));
        view.touchListener = (v, event) -> detector.onTouchEvent(event);
        // findNext reports again with the new ordinal: only a search's first finished count goes on.
        view.setFindListener((active, count, done) -> {
            if (done && reader.searchPage != 0) {
                ArrayList hits = new ArrayList();
                for (int i = 0; i < count; i++) hits.add(i);
                reader.host.onSearchHits(reader.searchPage, hits);
                reader.searchPage = 0;
            }
        });
        view.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                Uri uri = request.getUrl();
                byte[] data = "epub.local".equals(uri.getHost()) && uri.getPath() != null ? reader.readEntry(uri.getPath().substring(1)) : null;
                if (data == null) return null;
                return new WebResourceResponse(URLConnection.guessContentTypeFromName(uri.getPath()), null, new ByteArrayInputStream(data));
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                int offset = reader.pendingPage;
                reader.pendingPage = 0;
                if (offset > 0) webView.scrollTo(0, offset);
                view.reportPage();
                // A chapter reached by turning back from the next one opens at its last page.
                if (reader.backward) view.goToPage(reader.totalPages.getInt() - 1, false);
                reader.backward = false;
            }
        });
        // A view made after the book was read (a new composition) shows the current chapter.
        if (reader.isReady()) reader.loadChapter(null, reader.chapterIndex.getInt());
        return view;
    }
}
