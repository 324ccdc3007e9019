/*
 * On completion, refreshes the handler and then dispatches a looked-up event with no arguments on
 * the global bus. Errors are null-checked and otherwise dropped.
 */
package com.sc.next.belrazo;

import com.belrazo.sdk.common.ApiCallback;

import app.events.GlobalEventBus;

import fs.Intrinsics;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

import app.secure.StringLookup;

public final class LoginCallback implements MEPInteractor.Callback {
    public final BelrazoHandler originator;

    public LoginCallback(BelrazoHandler handler) {
        this.originator = handler;
    }

    public final void onCompleted(Object result) {
        // The cast value is not used, but a non-null result of another type throws here before
        // refresh runs.
        ApiCallback apiCallback = (ApiCallback) result;
        this.originator.refresh();
        GlobalEventBus.instance.dispatch(StringLookup.lookup(1130), new Object[0]);
    }

    public final void onError(int errorCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, StringLookup.lookup(1131));
    }
}
