/*
 * WebView client that loads every link in the same WebView and reports it as handled. The activity
 * passed to the constructor is not stored.
 */
package com.belrazo.binder.internal;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlOverrideWebViewClient extends WebViewClient {
    public UrlOverrideWebViewClient(final BaseWebActivity baseWebActivity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
