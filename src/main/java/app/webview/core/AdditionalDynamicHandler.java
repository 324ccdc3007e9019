package app.webview.core;

import com.sc.securewebview.jsbridge.BridgeHandler;

import app.support.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import app.text.BuilderUtils;

/**
 * Represents a dynamic JavaScript handler that is injected into the WebView
 * to bridge web-to-native communication.
 */
public final class AdditionalDynamicHandler {

    /**
     * The key under which the handler is registered.
     */
    public final String handlerKey;

    /**
     * JavaScript code to be injected into the WebView.
     */
    public final String jsContent;

    /**
     * The handler logic that is executed when the JS bridge is invoked.
     */
    public final BridgeHandler bridgeHandler;

    /**
     * Only jsContent is null-checked here. handlerKey and bridgeHandler are stored as given.
     */
    public AdditionalDynamicHandler(String handlerKey, String jsContent, BridgeHandler bridgeHandler) {
        Intrinsics.checkNotNullParameter(jsContent, "jsContent");
        this.handlerKey = handlerKey;
        this.jsContent = jsContent;
        this.bridgeHandler = bridgeHandler;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof AdditionalDynamicHandler)) return false;
        AdditionalDynamicHandler other = (AdditionalDynamicHandler) object;

        // All three fields take part in equality, matching the three values combined in hashCode,
        // so equal handlers hash alike.
        if (!Intrinsics.areEqual(handlerKey, other.handlerKey)) return false;
        if (!Intrinsics.areEqual(jsContent, other.jsContent)) return false;
        if (!Intrinsics.areEqual(bridgeHandler, other.bridgeHandler)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = handlerKey.hashCode();
        // The key's hash is scaled by 31 before jsContent is mixed in, so swapping key and script
        // text changes the result.
        result = HashUtils.hashWith(result * 31, 31, jsContent);
        return bridgeHandler.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Output is labelled AdditionalDynamicHandlerEntity rather than the class name, so log
        // searches must use that label.
        return BuilderUtils.startBuilder("AdditionalDynamicHandlerEntity(handlerKey=", handlerKey, ", jsContent=", jsContent, ", bridgeHandler=")
                .append(bridgeHandler)
                .append(")")
                .toString();
    }
}
