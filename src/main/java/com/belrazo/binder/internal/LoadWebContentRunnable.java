/*
 * Loads a web-note editor's htmlContent into its WebView, treating null content as an empty page
 * and doing nothing when there is no WebView.
 */
package com.belrazo.binder.internal;

import android.util.Base64;
import android.webkit.WebView;

import com.belrazo.binder.ui.webnote.WEditorFragment;

import java.nio.charset.StandardCharsets;

public final class LoadWebContentRunnable implements Runnable {
    public final WEditorFragment fragment;

    public LoadWebContentRunnable(WEditorFragment frag) {
        fragment = frag;
    }

    @Override
    public final void run() {
        // The fields are read when run() executes, so it loads the content current at that moment,
        // not at the time the runnable was created.
        WEditorFragment frag = fragment;
        WebView webView = frag.webView;
        if (webView != null) {
            String c = frag.htmlContent;
            if (c == null) {
                c = "";
            }
            // With base64 encoding, loadData does not treat characters such as '#' or '%' in the
            // HTML as URL syntax. NO_WRAP keeps the encoded string on one line.
            webView.loadData(Base64.encodeToString(c.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "text/html; charset=UTF-8", "base64");
        }
    }
}
