package com.belrazo.binder.internal;

import android.webkit.WebView;

import com.belrazo.binder.ui.webnote.WEditorFragment;

public final class LoadWebContentRunnable implements Runnable {
    public final WEditorFragment fragment;

    public LoadWebContentRunnable(WEditorFragment frag) {
        fragment = frag;
    }

    @Override
    public final void run() {
        WEditorFragment frag = fragment;
        WebView webView = frag.webView;
        // Does nothing if the fragment has no WebView when this runs.
        if (webView != null) {
            String c = frag.htmlContent;
            // Null content loads as an empty page.
            if (c == null) {
                c = "";
            }
            webView.loadData(c, "text/html; charset=UTF-8", "UTF-8");
        }
    }
}
