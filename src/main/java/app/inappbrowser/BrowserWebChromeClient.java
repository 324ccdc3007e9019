package app.inappbrowser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sc.securewebview.jsbridge.CallBackFunction;

/**
 * The browser page's chrome client: a page that closes its window closes the browser.
 */
public final class BrowserWebChromeClient extends WebChromeClient {
    public final InAppBrowser browser;
    public final CallBackFunction callback;

    public BrowserWebChromeClient(InAppBrowser browser, CallBackFunction callback) {
        this.browser = browser;
        this.callback = callback;
    }

    @Override
    public void onCloseWindow(WebView window) {
        browser.close();
    }
}
