/*
 * Channel that forwards bus traffic into a SecureWebView's page. dispatch and sendEvent post their
 * work to the view's UI thread, where evaluateJavascript must run. An exception from posting is
 * printed rather than thrown. register and attach store nothing, so native consumers get no events
 * through this channel.
 */
package app.events;

import android.webkit.WebView;

import app.dispatch2.DispatchRunnable;

import com.google.gson.Gson;
import com.sc.next.android.jshandler.MiscActionConsumer;
import com.sc.securewebview.SecureWebView;

import fs.k;

import java.util.function.Consumer;

public final class WebViewEventBus implements ChannelEventBus {
    public final Gson gson;
    public final WebView webView;

    public WebViewEventBus(SecureWebView secureWebView) {
        k.f(secureWebView, "webView");
        this.webView = secureWebView;
        // Gson turns the event name into a quoted, escaped JSON string literal, so quotes in the
        // name cannot break the generated script.
        this.gson = new Gson();
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void dispatch(String event, Object... args) {
        k.f(event, "event");
        k.f(args, "args");
        try {
            // The posted DispatchRunnable captures this channel, the event and the args array; it
            // runs later on the UI thread, not within this call.
            this.webView.post(new DispatchRunnable(this, event, args, 12));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void sendEvent(String event) {
        try {
            // The page's event bus drops every listener of the event (the counterpart of the
            // _emitFromNative call DispatchRunnable makes for dispatch).
            this.webView.post(() -> this.webView.evaluateJavascript("window.scEventBus._removeAllListenersFromNative(" + this.gson.toJson(event) + ");", new ValueCallbackAdapter(0)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void register(String event, Consumer consumer) {
        k.f(event, "event");
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void attach(MiscActionConsumer miscActionConsumer) {
    }
}
