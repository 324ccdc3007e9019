/*
 * Chrome client that handles window-open requests the proxy superclass leaves unhandled. It reads
 * the URL under the last hit test. Phone, geo and email link types are opened as VIEW intents with
 * their scheme added. Other URLs must pass the web view's URL checker, and those that pass get a
 * fresh WebView through the request message's transport. Failures inside the try are logged, and
 * whenever the method returns, it reports the request as handled.
 */
package app.webbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;

import app.queue.TaskQueue;
import app.text.StringExt;
import app.webview.core.DebugLog;
import app.webview.core.UrlOverrideClient;

import com.sc.securewebview.SecureWebView;
import com.sc.securewebview.jsbridge.ProxyWebChromeClient;
import com.sc.securewebview.jsbridge.whitelist.UrlCheckerImpl;

import kotlin.jvm.functions.Function1;

public final class LinkOpeningChromeClient extends ProxyWebChromeClient {

    public final SecureWebView webView;
    public final Context context;

    public LinkOpeningChromeClient(SecureWebView webView, Context context) {
        super();
        this.webView = webView;
        this.context = context;
    }

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (!super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)) {
            SecureWebView webView = this.webView;
            TaskQueue queue = webView.taskQueue;
            UrlCheckerImpl urlChecker = webView.urlChecker;
            Function1 onBackCallback = webView.onBackCallback;
            // Throws NullPointerException outside the try if the web view's taskQueue is null, so
            // that field must be set before any window opens.
            queue.getClass();
            String url = null;
            try {
                if (view != null) {
                    WebView.HitTestResult result = view.getHitTestResult();
                    if (result != null) {
                        url = result.getExtra();
                    }
                }

                Context context = this.context;
                String url2;
                if (url != null) {
                    // url is non-null only when view and its hit-test result were, so the view is
                    // present here.
                    int type = view.getHitTestResult().getType();
                    if (type != 4 && type != 3 && type != 2) {
                        // With no checker the URL is not checked; a rejected URL ends the request
                        // without sending resultMsg.
                        if (urlChecker != null) {
                            Uri uri = Uri.parse(url);
                            if (!urlChecker.isValidUrl(uri, onBackCallback)) {
                                return true;
                            }
                        }
                    } else {
                        String prefix;
                        switch (type) {
                            case 2:
                                prefix = "tel:";
                                break;
                            case 3:
                                prefix = "geo:";
                                break;
                            case 4:
                                prefix = "mailto:";
                                break;
                            default:
                                prefix = "";
                                break;
                        }

                        url2 = url;
                        // For example, type 2 with "12345" becomes "tel:12345"; a URL that
                        // StringExt.startsWith finds already prefixed is kept as is.
                        if (!StringExt.startsWith(url, prefix, false)) {
                            url2 = prefix + url;
                        }

                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url2));
                        // Needed because context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        // The message is sent back with no WebView placed in its transport.
                        if (resultMsg != null) {
                            resultMsg.sendToTarget();
                        }
                        return true;
                    }
                }

                // Reached for a null url, a missing checker or an accepted URL.
                Object messageObject;
                if (resultMsg != null) {
                    messageObject = resultMsg.obj;
                } else {
                    messageObject = null;
                }

                WebView.WebViewTransport transport = (messageObject instanceof WebView.WebViewTransport) ? (WebView.WebViewTransport) messageObject : null;
                if (transport != null) {
                    // Built from this client's context and given a UrlOverrideClient before it is
                    // handed to the transport and the message is sent.
                    WebView newWebView = new WebView(context);
                    newWebView.setWebViewClient(new UrlOverrideClient(newWebView, context));
                    transport.setWebView(newWebView);
                    resultMsg.sendToTarget();
                }
            } catch (Exception exception) {
                StringBuilder sb = new StringBuilder();
                String msg = exception.getMessage();
                DebugLog.logDebug("BridgeWebClientManager", sb.append("startActivityWithAction exception: ").append(msg).toString());
            }
        }

        return true;
    }
}
