/*
 * On completion, stores the ApiCallback result on the handler, logs it, and dispatches a looked-up
 * event. The event's single argument is a four-entry map of looked-up keys and values. Errors only
 * log a warning.
 */
package com.sc.next.belrazo;

import com.belrazo.sdk.common.ApiCallback;

import app.log.Logger2;

import app.events.GlobalEventBus;

import fs.Intrinsics;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.secure.StringLookup;

public final class SessionCallback implements MEPInteractor.Callback {
    public final BelrazoHandler originator;

    public SessionCallback(BelrazoHandler handler) {
        this.originator = handler;
    }

    public final void onCompleted(Object result) {
        ApiCallback apiCallback = (ApiCallback) result;
        Intrinsics.checkNotNullParameter(apiCallback, StringLookup.lookup(1118));
        // Replaces whatever callback the handler held before.
        this.originator.callback = apiCallback;
        Logger2.info(StringLookup.lookup(1119) + apiCallback, new Object[0], null, 12);
        // The second and third pairs share the same looked-up value.
        GlobalEventBus.instance.dispatch(StringLookup.lookup(1127), new Object[]{MapsKt.mapOf(new Pair(StringLookup.lookup(1120), StringLookup.lookup(1121)), new Pair(StringLookup.lookup(1122), StringLookup.lookup(1123)), new Pair(StringLookup.lookup(1124), StringLookup.lookup(1123)), new Pair(StringLookup.lookup(1125), StringLookup.lookup(1126)))});
    }

    public final void onError(int errorCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, StringLookup.lookup(1128));
        // Neither the code nor the message is included in the warning.
        Object[] objArr = new Object[0];
        Logger2.warn(StringLookup.lookup(1129), objArr, null, 12);
    }
}
