/*
 * On completion, null-checks the result and dispatches a looked-up event with no arguments on the
 * global event bus. On error it only null-checks the message, so failures produce nothing.
 */
package com.sc.next.belrazo;

import app.events.GlobalEventBus;

import fs.Intrinsics;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

import app.secure.StringLookup;

public final class LoggingCallback implements MEPInteractor.Callback {
    public LoggingCallback() {
    }

    public final void onCompleted(Object result) {
        Intrinsics.checkNotNullParameter(result, StringLookup.lookup(1132));
        GlobalEventBus.instance.dispatch(StringLookup.lookup(1133), new Object[0]);
    }

    public final void onError(int errorCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, StringLookup.lookup(1134));
    }
}
