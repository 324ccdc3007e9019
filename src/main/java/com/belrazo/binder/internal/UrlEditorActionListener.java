/*
 * When the editor action fires, loads the typed address in the web clip fragment's WebView and
 * then hides the soft keyboard.
 */
package com.belrazo.binder.internal;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.webclip.WebClipFragment;
import com.belrazo.util.Log;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final WebClipFragment fragment;

    public UrlEditorActionListener(WebClipFragment webClipFragment) {
        this.fragment = webClipFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        String url = textView.getText().toString();
        if (!url.toLowerCase().trim().startsWith("http")) {
            url = "https://".concat(url);
        }
        Log.d("a", "onCreateView, onEditorAction, loadUrl={}", url);
        this.fragment.webView.loadUrl(url);
        AndroidUtils.hideSoftKeyboard(textView.getContext(), textView);
        // Returning true consumes every action id, not only go or done.
        return true;
    }
}
