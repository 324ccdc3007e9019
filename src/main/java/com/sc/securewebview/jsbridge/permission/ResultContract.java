/*
 * Immutable carrier for a parsed activity result: the handler, the request code and the typed
 * output. In the contracts shown, the handler is null and the request code is -1 when no request
 * was recorded before parsing.
 */
package com.sc.securewebview.jsbridge.permission;

import com.sc.securewebview.jsbridge.BridgeHandler;

public final class ResultContract<T> {
    private final BridgeHandler handler;

    private final int requestCode;

    private final T out;

    public ResultContract(BridgeHandler bridgeHandler, int requestCode, T out) {
        this.handler = bridgeHandler;
        this.requestCode = requestCode;
        this.out = out;
    }

    public final BridgeHandler getHandler() {
        return this.handler;
    }

    public final T getOut() {
        return this.out;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }
}
