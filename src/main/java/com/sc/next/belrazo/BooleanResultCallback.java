/*
 * Reports an interactor result to a JS bridge callback as a boolean. Completion sends true and any
 * error sends false, both through the callback's success method.
 */
package com.sc.next.belrazo;

import com.sc.securewebview.jsbridge.CallBackFunction;

import fs.Intrinsics;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

import app.secure.StringLookup;

public final class BooleanResultCallback implements MEPInteractor.Callback {
    public final CallBackFunction callback;

    public BooleanResultCallback(CallBackFunction callBackFunction) {
        this.callback = callBackFunction;
    }

    public final void onCompleted(Object result) {
        this.callback.success(Boolean.TRUE);
    }

    /**
     * Neither the error code nor the message is passed on; the message is only null-checked.
     */
    public final void onError(int errorCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, StringLookup.lookup(1117));
        this.callback.success(Boolean.FALSE);
    }
}
