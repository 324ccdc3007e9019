/*
 * Connects JavaScript bridge calls to GlobalEventBus. The constructor makes a WebViewEventBus for
 * the bridge's host web view. initialize registers that channel after the default setup, and
 * destroy removes it from GlobalEventBus.listeners and logs this. handler reads the payload as a
 * JSON array whose first element names the event.
 */
package jsbridge;

import app.events.GlobalEventBus;
import app.events.WebViewEventBus;
import app.log.Logger2;
import com.google.gson.Gson;
import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;
import fs.k;
import java.util.Arrays;
import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class JsBridgeHandler implements BridgeHandler {

    public final BridgeInterface bridge;
    public final WebViewEventBus eventChannel;
    public final Gson gson;

    public JsBridgeHandler(BridgeInterface bridge) {
        k.f(bridge, "bridge");
        this.bridge = bridge;
        this.eventChannel = new WebViewEventBus(bridge.getHostWebView());
        this.gson = new Gson();
    }

    @Override
    public void handler(String action, String data, CallBackFunction callbackContext) {
        k.f(action, "action");
        k.f(data, "data");
        k.f(callbackContext, "callbackContext");
        // Gson turns the array into a List, and untyped numbers become Double, so ["ready", 1]
        // yields name "ready" and one argument 1.0.
        List params = this.gson.fromJson(data, TypeToken.get(List.class));
        k.c(params);
        // Removing the name leaves only arguments in params; an empty array gives a null name.
        Object eventName = params.isEmpty() ? null : params.remove(0);
        // A missing or non-string name ends the call for every action, as does any action other
        // than emit or removeAllListeners.
        if ((eventName instanceof String ? (String) eventName : null) != null) {
            if (action.equals("emit")) {
                Object[] paramArray = params.toArray(new Object[0]);
                GlobalEventBus.instance.dispatch((String) eventName, Arrays.copyOf(paramArray, paramArray.length));
                return;
            }
            if (action.equals("removeAllListeners")) {
                // Only the event name is passed on; any further array items are ignored.
                GlobalEventBus.instance.sendEvent((String) eventName);
            }
        }
    }

    @Override
    public void initialize() {
        BridgeHandler.super.initialize();
        this.eventChannel.registerChannel();
    }

    @Override
    public void destroy() {
        BridgeHandler.super.destroy();
        WebViewEventBus eventChannel = this.eventChannel;
        // The channel is unregistered by removing it straight from GlobalEventBus.listeners.
        // Nothing undoes the base destroy.
        GlobalEventBus.listeners.remove(eventChannel);
        Logger2.debug("ChannelBaseEventBus.unregisterChannel: " + eventChannel, new Object[0], null, 12);
    }
}
