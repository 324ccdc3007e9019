/*
 * Mirrors a WebView's load progress on the host's progress bar.
 */
package com.belrazo.binder.internal;

import android.view.View;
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
        // The base handling runs first, and the bar is then updated from the same value.
        super.onProgressChanged(webView, i);
        ProgressBar progressBar = this.host.progressBar;
        // At 100 the bar is hidden. Any other value updates the bar and
        // shows it.
        if (i == 100) {
            // INVISIBLE keeps the bar's layout space, so the page does not shift when loading
            // ends.
            progressBar.setVisibility(View.INVISIBLE);
            return;
        }
        progressBar.setProgress(i);
        // Visibility is set only when the bar is not already visible, so repeated ticks skip that
        // call.
        if (this.host.progressBar.getVisibility() != View.VISIBLE) {
            this.host.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
