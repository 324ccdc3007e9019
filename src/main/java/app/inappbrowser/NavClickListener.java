/*
 * Handles clicks on the in-app browser's controls by action code: 0 goes back and 1 goes forward
 * in the WebView's history, doing nothing when there is no WebView or no entry in that direction,
 * and any other code closes the browser.
 */
package app.inappbrowser;

import android.view.View;
import android.webkit.WebView;

public final class NavClickListener implements View.OnClickListener {

    public final int action;
    public final InAppBrowser browser;

    public NavClickListener(InAppBrowser browser, int action1) {
        action = action1;
        this.browser = browser;
    }

    @Override
    public final void onClick(View view) {
        InAppBrowser browser = this.browser;
        switch (this.action) {
            case 0:
                if (browser.webView != null && browser.webView.canGoBack()) {
                    browser.webView.goBack();
                }
                break;
            case 1:
                if (browser.webView != null && browser.webView.canGoForward()) {
                    browser.webView.goForward();
                }
                break;
            default:
                browser.close();
        }
    }

}
