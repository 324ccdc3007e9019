package com.belrazo.core.internal;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.belrazo.binder.ui.page.web.WebPageContainer;

/**
 * Chrome client of a web page: reports load progress to the page's action layer and shows a page's
 * custom (full-screen) view over the page container until the page hides it.
 */
public final class CustomViewChromeClient extends WebChromeClient {
    public final WebPageContainer container;
    public View customView;
    public CustomViewCallback customViewCallback;

    public CustomViewChromeClient(WebPageContainer container) {
        this.container = container;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        container.setProgress(newProgress, 100);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time; a second request is declined through its own callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        if (customView != null) {
            container.removeView(customView);
            customView = null;
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        }
    }
}
