package app.view;

import android.app.Activity;
import android.content.MutableContextWrapper;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.webbridge.JsBridgeManager;

/**
 * Main-thread steps of the web bridge, picked by kind: 26 sends a callback response to the page,
 * 27 puts the secure web view into its fragment's container (out of the one that held it before),
 * 28 moves a retained web view onto the activity that now shows it.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public ViewRunnable(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 26:
                ((JsBridgeManager) this.owner).sendToJs(this.value);
                return;
            case 27: {
                WebView webView = (WebView) this.owner;
                ViewGroup container = (ViewGroup) this.value;
                if (webView.getParent() != container) {
                    if (webView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) webView.getParent()).removeView(webView);
                    }
                    container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                return;
            }
            default:
                Context context = ((WebView) this.owner).getContext();
                if (context instanceof MutableContextWrapper) {
                    ((MutableContextWrapper) context).setBaseContext((Activity) this.value);
                }
                return;
        }
    }
}
