/*
 * Runnable that acts on a secure web view by action code: 0 nudges the view's scroll, and every
 * other code hides the soft keyboard for the view's window.
 */
package app.webbridge;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sc.securewebview.SecureWebView;

public final class WebViewFocusRunnable implements Runnable {

    public final int action;
    public final SecureWebView webView;

    public WebViewFocusRunnable(SecureWebView view, int action) {
        super();
        this.action = action;
        this.webView = view;
    }

    public void run() {
        View view;
        Object systemService;
        switch (action) {
            case 0:
                view = this.webView;
                // Scrolls one pixel down and then back, leaving the net position unchanged.
                view.scrollBy(0, 1);
                view.scrollBy(0, -1);
                break;
            case 1:
                view = this.webView;
                systemService = view.getContext().getSystemService("input_method");
                // A service that is null or not an InputMethodManager skips the hiding.
                systemService = (systemService instanceof InputMethodManager) ? systemService : null;
                InputMethodManager manager = (InputMethodManager) systemService;
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            // Any code other than 0 and 1, such as 2 from SecureInputConnection, lands here and
            // does the same as 1.
            default:

                view = this.webView;
                systemService = view.getContext().getSystemService("input_method");
                systemService = (systemService instanceof InputMethodManager) ? systemService : null;
                manager = (InputMethodManager) systemService;
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
        }
    }
}
