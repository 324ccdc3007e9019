/*
 * Shows a web page's fullscreen custom view inside the owner fragment's rootView and keeps the
 * owner's progress bar in step with page loading. customView and customViewCallback are set
 * together in onShowCustomView and cleared together in onHideCustomView, so only one custom view
 * is shown at a time.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belrazo.binder.ui.webclip.WebClipFragment;
import com.belrazo.util.Log;

public final class WebFullscreenChromeClient extends WebChromeClient {
    public CustomViewCallback customViewCallback;
    public View customView;
    public final WebClipFragment owner;

    public WebFullscreenChromeClient(WebClipFragment webClipFragment) {
        this.owner = webClipFragment;
    }

    @Override
    public final void onHideCustomView() {
        Log.d("a", "onHideCustomView...");
        // Both fields are cleared, so the next onShowCustomView is accepted.
        super.onHideCustomView();
        if (this.customView != null) {
            this.owner.rootView.removeView(this.customView);
            this.customView = null;
            // The callback is told the view is hidden only after the view has been removed from
            // rootView.
            if (this.customViewCallback != null) {
                this.customViewCallback.onCustomViewHidden();
                this.customViewCallback = null;
            }
        }
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        ProgressBar progressBar = this.owner.progressBar;
        // At 100 the bar is hidden without its progress being updated. Any other value, for
        // example 40, sets the progress and makes the bar visible.
        if (i == 100) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        progressBar.setProgress(i);
        if (this.owner.progressBar.getVisibility() != View.VISIBLE) {
            this.owner.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        Log.d("a", "onShowCustomView...");
        super.onShowCustomView(view, customViewCallback);
        // While a custom view is already shown, the new request is refused by reporting the new
        // view as hidden at once. The current view and its callback are kept.
        if (this.customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        this.customView = view;
        // The custom view fills the root with MATCH_PARENT in both directions.
        this.owner.rootView.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The callback is stored last, and its being non-null is what marks a custom view as
        // shown.
        this.customViewCallback = customViewCallback;
    }
}
