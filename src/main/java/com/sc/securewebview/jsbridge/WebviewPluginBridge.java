/*
 * Receives calls from page JavaScript and runs them on the main thread. handler lowercases the
 * handler name, logs the call and posts runHandler to a main-looper Handler. runHandler wraps the
 * call id in a CallBack and refuses every call while the host web view is flagged notInWhiteList.
 * It reports a failure when no handler is registered under the name, and otherwise passes the
 * action, value and CallBack to the BridgeHandler. Any Throwable from that path is logged and
 * becomes a failure reply.
 */
package com.sc.securewebview.jsbridge;

import helper.FragmentHelper;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.sc.securewebview.R;

import app.webview.core.DebugLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import app.webbridge.JsBridgeManager;

import InviteBundles.BundleFactory;

import app.secure.StringLookup;

/**
 * 接收H5通过JavascriptInterface传递过来的调用，并在主线程分发到对应的BridgeHandler
 */
public final class WebviewPluginBridge {
    private final JsBridgeManager bridgeTiny;
    public Handler mMainHandler;

    public WebviewPluginBridge(JsBridgeManager bridgeTiny) {
        Intrinsics.checkNotNullParameter(bridgeTiny, StringLookup.lookup(1476));
        this.bridgeTiny = bridgeTiny;
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * WebView calls JavascriptInterface methods on its own background thread, not the UI thread.
     * The work is therefore posted to the main looper and this method returns at once; the result
     * reaches the page later through the callback id.
     */
    @JavascriptInterface
    public final void handler(String handler, String action, String value, String id) {
        Intrinsics.checkNotNullParameter(handler, StringLookup.lookup(1482));
        Intrinsics.checkNotNullParameter(action, StringLookup.lookup(1483));
        Intrinsics.checkNotNullParameter(value, StringLookup.lookup(1484));
        Intrinsics.checkNotNullParameter(id, StringLookup.lookup(1485));

        // Locale.ROOT keeps the lowercasing the same whatever the device locale, so for example
        // AppInfo always becomes appinfo for the handler lookup.
        final String finalHandler = handler.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(finalHandler, StringLookup.lookup(1486));
        String middlePart = StringLookup.lookup(1487);
        String valuePart = StringLookup.lookup(1488);
        String message = BundleFactory.concat(StringLookup.lookup(1489), finalHandler, middlePart, action, valuePart)
                .append(value).append(StringLookup.lookup(1490)).toString();
        DebugLog.logInfo(StringLookup.lookup(1491), message);

        mMainHandler.post(() -> runHandler(
                finalHandler,
                action,
                this,
                id, value
        ));
    }

    private static void runHandler(String finalHandler, String action, WebviewPluginBridge tiny,
                                   String id, String value) {
        String tag = StringLookup.lookup(1477);
        String messagePrefix = StringLookup.lookup(1478);
        // Created before the try so the catch block can still send a failure for this id.
        CallBack callBack = new CallBack(finalHandler, action, tiny.bridgeTiny, id);
        try {
            // webview if blocked by whitelist, should not load js bridge
            if (tiny.bridgeTiny.webView.notInWhiteList) {
                String msg = tiny.bridgeTiny.webView.getMContext()
                        .getString(R.string.url_not_in_whitelist);
                DebugLog.logError(tag, msg, null);
                callBack.failed(msg);
            } else {
                if (tiny.bridgeTiny.handlers.get(finalHandler) == null) {
                    DebugLog.logWarn(tag, messagePrefix + finalHandler);
                    // 未开发插件方法
                    callBack.failed(StringLookup.lookup(1479));
                } else {
                    BridgeHandler handler = (BridgeHandler) tiny.bridgeTiny.handlers
                            .get(finalHandler);
                    if (handler != null) {
                        handler.handler(action, value, callBack);
                    }
                }
            }
        } catch (Throwable t) {
            DebugLog.logError(tag,
                    p4.HashUtils.concat(StringLookup.lookup(1480), finalHandler,
                            StringLookup.lookup(1481), action), t);

            // getMessage can be null, in which case failed reports a null error.
            callBack.failed(t.getMessage());
        }

    }
}
