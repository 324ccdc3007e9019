package app.core;

import android.webkit.WebView;

import app.tnc.ui.TncWebDialogFragment;

/**
 * The read check a terms dialog posts on its web view after scrolling settles: once the page can
 * scroll no further down, the dialog counts it as read.
 */
public final class CountdownTick implements Runnable {
    public final Object target;
    public final int kind;

    public CountdownTick(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TncWebDialogFragment fragment = (TncWebDialogFragment) this.target;
        if (fragment.binding == null) {
            return;
        }
        WebView webView = fragment.binding.webView;
        if (!webView.canScrollVertically(1)) {
            fragment.onReadStateChanged(false);
        }
    }
}
