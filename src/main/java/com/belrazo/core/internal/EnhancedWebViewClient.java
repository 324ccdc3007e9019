package com.belrazo.core.internal;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client of a page's EnhancedWebView: links open in the same view, and each loaded page gets
 * JavaScript as the view was set up with.
 */
public final class EnhancedWebViewClient extends WebViewClient {
    public final boolean javaScriptEnabled;

    public EnhancedWebViewClient(boolean javaScriptEnabled) {
        this.javaScriptEnabled = javaScriptEnabled;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(javaScriptEnabled);
        super.onPageStarted(view, url, favicon);
    }
}
