package com.belrazo.binder.internal;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of the browser fragment: pages open inside the web view, and once a page has
 * loaded the back and forward buttons are enabled as the history allows.
 */
public final class WebPageClient extends WebViewClient {
    public final ToolbarOwner host;

    public WebPageClient(ToolbarOwner toolbarOwner) {
        this.host = toolbarOwner;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (host.btnBack != null) {
            host.btnBack.setEnabled(webView.canGoBack());
        }
        if (host.btnForward != null) {
            host.btnForward.setEnabled(webView.canGoForward());
        }
    }
}
