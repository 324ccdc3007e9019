/*
 * Holds one launch request: the handler that should receive the result, the request code used to
 * match it, and the typed input the contract turns into an Intent. All three are final and are set
 * only by the constructor.
 */
package com.sc.securewebview.jsbridge.permission;

import com.sc.securewebview.jsbridge.BridgeHandler;

import lang.Checks;

import org.jetbrains.annotations.NotNull;

import app.secure.StringLookup;

public final class RequestContract<I> {

    @NotNull
    private final BridgeHandler handler;

    private final I input;

    private final int requestCode;

    /**
     * A null handler fails the check; the request code is not validated, and the input may be any
     * value, including null.
     */
    public RequestContract(@NotNull BridgeHandler bridgeHandler, int requestCode, I input) {
        Checks.checkParameter(bridgeHandler, StringLookup.lookup(572));
        this.handler = bridgeHandler;
        this.requestCode = requestCode;
        this.input = input;
    }

    @NotNull
    public final BridgeHandler getHandler() {
        return this.handler;
    }

    public final I getInput() {
        return this.input;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }
}
