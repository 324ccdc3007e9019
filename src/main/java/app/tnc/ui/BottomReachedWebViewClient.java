/*
 * Runs the given action once a page finishes loading if the WebView cannot scroll any further
 * down, so a page shorter than the view counts as reaching its bottom at once.
 */
package app.tnc.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import es.Action;

public final class BottomReachedWebViewClient extends WebViewClient {
    public final Action onBottomReached;

    public BottomReachedWebViewClient(Action action) {
        super();
        this.onBottomReached = action;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (!webView.canScrollVertically(1)) {
            this.onBottomReached.invoke();
        }
    }
}
