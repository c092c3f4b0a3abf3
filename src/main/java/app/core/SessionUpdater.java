/*
 * Builds the WebView for the privacy page from the Context it is invoked with. Its client mirrors
 * the load in two shared states: loadingState is true while a load runs, and loadFailed is true
 * once the main page fails. The URL is read from a string resource and loaded after the client is
 * attached.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lanmelin.office.R;

/**
 * The privacy page's WebView factory: loads the address of R.string.privacy_policy_url and keeps
 * loadingState and loadFailed in step with the page load.
 */
public final class SessionUpdater extends AbstractFunction implements Function1 {
    public final long sessionId;
    public final MutableState loadingState;
    public final MutableState loadFailed;

    public SessionUpdater(long sessionId, MutableState loadingState, MutableState loadFailed) {
        // The 1 matches the single argument that invoke takes.
        super(1);
        this.sessionId = sessionId;
        this.loadingState = loadingState;
        this.loadFailed = loadFailed;
    }

    @Override
    public final Object invoke(Object context) {
        WebView view = new WebView((Context) context);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView v, String url, Bitmap favicon) {
                // Each new load clears loadFailed, so a retry that succeeds also removes an
                // earlier error.
                loadingState.setValue(Boolean.TRUE);
                loadFailed.setValue(Boolean.FALSE);
            }

            @Override
            public void onPageFinished(WebView v, String url) {
                // loadFailed is left as it is, so an error raised during the load still shows
                // after the load finishes.
                loadingState.setValue(Boolean.FALSE);
            }

            @Override
            public void onReceivedError(WebView v, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors mark the load as failed; a failing image or script leaves
                // the page as loaded.
                if (request.isForMainFrame()) loadFailed.setValue(Boolean.TRUE);
            }
        });
        // The client is set before this call, so the onPageStarted of this first load already
        // reaches the states.
        view.loadUrl(((Context) context).getString(R.string.privacy_policy_url));
        return view;
    }
}
