package com.sc.securewebview.jsbridge;

import android.os.Bundle;

import com.sc.securewebview.jsbridge.permission.ResultContract;

import org.json.JSONException;

/**
 * A native handler the page reaches through the bridge by the name it is registered under. handler
 * runs one action with its JSON data and answers through the callback; the other steps are optional.
 */
public interface BridgeHandler {
    void handler(String action, String data, CallBackFunction callback) throws JSONException;

    default void initialize() {
    }

    default void destroy() {
    }

    default void onActivityResult(ResultContract result) {
    }

    default void onRequestPermissionsResult(ResultContract result) {
    }

    default Bundle onSaveInstanceState() {
        return null;
    }

    default void restoreInstanceState(Bundle state) {
    }

    /**
     * Answers a call whose action this handler does not know: the page's callback fails, naming
     * the action.
     */
    default void onActionNotExist(CallBackFunction callback, String action) {
        callback.failed("action not exist: " + action);
    }
}
