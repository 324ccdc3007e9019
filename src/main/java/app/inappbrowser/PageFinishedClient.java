/*
 * Takes over as the WebView client during shutdown: when the next page, such as the about:blank
 * load from InAppBrowserAction, finishes, it dismisses the dialog and clears the browser's
 * reference to it.
 */
package app.inappbrowser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageFinishedClient extends WebViewClient {
    public final InAppBrowser browser;

    public PageFinishedClient(InAppBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        InAppBrowser browser = this.browser;
        if (browser.dialog != null) {
            if (browser.dialog != null) {
                browser.dialog.dismiss();
            }
            browser.dialog = null;
        }

    }
}
