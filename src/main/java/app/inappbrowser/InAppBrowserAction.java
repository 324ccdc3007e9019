/*
 * Runs one of three dialog actions for the in-app browser, chosen by the action code: 0 shuts the
 * page down and reports an exit event, 1 shows the dialog, and any other value hides it. As a
 * Runnable it can be posted to run on the UI thread.
 */
package app.inappbrowser;

import com.google.gson.JsonObject;

import app.webview.core.DebugLog;

import org.json.JSONException;

public final class InAppBrowserAction implements Runnable {
    public final int action;
    public final InAppBrowser browser;

    public InAppBrowserAction(InAppBrowser browser, int action) {
        this.action = action;
        this.browser = browser;
    }

    @Override
    public final void run() {
        InAppBrowser browser = this.browser;
        switch (this.action) {
            case 0:
                // With no WebView, no exit event is sent.
                if (browser.webView != null) {
                    // The client swap comes before loading about:blank so that PageFinishedClient,
                    // not the normal client, handles that blank page finishing and dismisses the
                    // dialog.
                    browser.webView.setWebViewClient(new PageFinishedClient(browser));

                    browser.webView.loadUrl("about:blank");
                    try {
                        if (false) {
                            // nothing above declares JSONException; this keeps the catch below legal
                            throw new JSONException("");
                        }
                        var obj = new JsonObject();
                        obj.addProperty("type", "exit");
                        browser.callbackContext.success(obj);
                    } catch (JSONException e) {
                        DebugLog.logDebug("InAppBrowserHandler", "Should never happen");
                    }
                }
                break;
            case 1:

                if (browser.dialog != null) {
                    browser.dialog.show();
                }
                break;

            default:

                if (browser.dialog != null) {
                    browser.dialog.hide();
                }

                break;
        }

    }
}
