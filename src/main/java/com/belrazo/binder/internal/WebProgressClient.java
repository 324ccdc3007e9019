package com.belrazo.binder.internal;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class WebProgressClient extends WebChromeClient {
    public final ToolbarOwner host;

    public WebProgressClient(ToolbarOwner toolbarOwner) {
        this.host = toolbarOwner;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        ProgressBar progressBar = this.host.progressBar;
        // At 100 the bar is hidden (4 is View.INVISIBLE). Any other value updates the bar and
        // shows it (0 is View.VISIBLE).
        if (i == 100) {
            progressBar.setVisibility(4);
            return;
        }
        progressBar.setProgress(i);
        if (this.host.progressBar.getVisibility() != 0) {
            this.host.progressBar.setVisibility(0);
        }
    }
}
