/*
 * Chrome client that hides the web app fragment's progress indicator once a page load reports full
 * progress.
 */
package com.belrazo.binder.internal;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belrazo.binder.ui.webapp.WebAppFragment;

public final class WebAppProgressClient extends WebChromeClient {
    public final WebAppFragment fragment;

    public WebAppProgressClient(WebAppFragment webAppFragment) {
        this.fragment = webAppFragment;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // Progress runs from 0 to 100, and only the final 100 hides the indicator; intermediate
        // values change nothing.
        if (progress == 100) {
            this.fragment.hideProgress();
        }
    }
}
