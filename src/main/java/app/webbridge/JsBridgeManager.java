/*
 * Native side of a JavaScript bridge on a secure web view. The constructor exposes a
 * WebviewPluginBridge over this manager to page script as "jsbridge". registerHandlers merges
 * named handlers into one map and rebuilds the list of those that are also page lifecycle
 * listeners. sendCallback wraps a result in a CallbackResponse for the main thread, where sendToJs
 * serializes it to JSON and evaluates it as a call into the page's bridge object.
 */
package app.webbridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.check.Intrinsics;
import kotlin.collections.MapsKt;
import app.view.ViewRunnable;

import com.google.gson.Gson;
import com.sc.securewebview.SecureWebView;
import com.sc.securewebview.jsbridge.CallbackResponse;
import com.sc.securewebview.jsbridge.CallbackStatus;
import com.sc.securewebview.jsbridge.WebPageLifecycleListener;
import com.sc.securewebview.jsbridge.WebviewPluginBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class JsBridgeManager {


    public final SecureWebView webView;
    public final HashMap handlers;
    public final ArrayList<WebPageLifecycleListener> listeners;

    public JsBridgeManager(SecureWebView webView) {
        super();
        this.webView = webView;
        this.handlers = new HashMap();
        this.listeners = new ArrayList();
        webView.addJavascriptInterface(new WebviewPluginBridge(this), "jsbridge");
    }

    public void sendToJs(Object message) {
        String scriptFragment = "javascript:WebViewJavascriptBridge._handleMessageFromNative(%s);";
        Object[] scriptFormat = new Object[]{(new Gson()).toJson(message)};
        scriptFragment = String.format(scriptFragment, Arrays.copyOf(scriptFormat, scriptFormat.length));
        // Off the main thread nothing is evaluated and the message is dropped; sendCallback posts
        // to the main looper before it gets here.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.webView.evaluateJavascript(scriptFragment, null);
        }
    }

    public void registerHandlers(Map dynamicHandlers) {
        Intrinsics.checkNotNullParameter(dynamicHandlers, "dynamicHandlers");
        Map map = new LinkedHashMap(MapsKt.mapCapacity(dynamicHandlers.size()));
        Iterator entries = dynamicHandlers.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            Map targetMap = map;
            // Keys must be non-null Strings and are lowercased with Locale.ROOT; keys that differ
            // only in case collapse into one entry, and the last one iterated wins.
            targetMap.put(((String) entry.getKey()).toLowerCase(Locale.ROOT), entry.getValue());
        }

        // Merges with earlier registrations: a handler with the same name is replaced and the
        // others stay.
        this.handlers.putAll(map);
        // The list is cleared and refilled from every handler, not only the new ones, so repeated
        // calls never duplicate listeners. For example, handlers {a: L1} plus {"B": L2, "c": x}
        // give the listeners L1 and L2, in HashMap order.
        this.listeners.clear();
        Collection values = this.handlers.values();
        ArrayList lifecycleListeners = new ArrayList();
        Iterator iterator = values.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Object candidate = element;
            if (candidate instanceof WebPageLifecycleListener) {
                lifecycleListeners.add(candidate);
            }
        }

        Iterable filtered = (Iterable) lifecycleListeners;
        Collection destination = this.listeners;
        Iterator filteredIterator = filtered.iterator();

        while (filteredIterator.hasNext()) {
            Object item = filteredIterator.next();
            WebPageLifecycleListener listener = (WebPageLifecycleListener) item;
            WebPageLifecycleListener current = listener;
            Object value = current;
            Collection target = destination;
            target.add(value);
        }
    }

    public void sendCallback(String callbackId, CallbackStatus status, Object responseData) {
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        Intrinsics.checkNotNullParameter(status, "status");
        // An empty id sends nothing.
        if (!TextUtils.isEmpty(callbackId)) {
            CallbackResponse callbackResponse = new CallbackResponse(callbackId, status, responseData);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                this.sendToJs(callbackResponse);
            } else {
                (new Handler(Looper.getMainLooper())).post(new ViewRunnable(26, this, callbackResponse));
            }
        }
    }
}
