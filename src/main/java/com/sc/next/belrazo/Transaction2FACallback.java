/*
 * Handles the result of a two-factor transaction step; a null result does nothing. For the two
 * recognised button ids, the data's ApiCallback is stored on the handler, and the transaction
 * payload is rebuilt as JSON and dispatched on the global bus. Any other button completes that
 * callback with true and clears the handler's callback. Errors are only logged.
 */
package com.sc.next.belrazo;

import com.belrazo.sdk.common.ApiCallback;

import app.log.Logger2;

import app.events.GlobalEventBus;

import fs.Intrinsics;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

import app.secure.StringLookup;

public final class Transaction2FACallback implements MEPInteractor.Callback {
    public final BelrazoHandler originator;

    public Transaction2FACallback(BelrazoHandler handler) {
        this.originator = handler;
    }

    public final void onCompleted(Object result) {
        MEPChatInteractor.Transaction2FAData transaction2FAData = (MEPChatInteractor.Transaction2FAData) result;
        // This key is both written into the payload and used as a key in the dispatched map.
        String transactionTypeKey = StringLookup.lookup(1087);
        if (transaction2FAData != null) {
            // getButtonId must not be null, since equals is called on its result.
            if (transaction2FAData.getButtonId().equals(StringLookup.lookup(1088)) || transaction2FAData.getButtonId().equals(StringLookup.lookup(1089))) {
                BelrazoHandler handler = this.originator;
                ApiCallback callback = transaction2FAData.getCallback();
                Logger2.info(StringLookup.lookup(1091) + callback, new Object[0], null, 12);
                handler.callback = callback;
            } else {
                // Other buttons complete the transaction right away.
                Logger2.info(StringLookup.lookup(1090), new Object[0], null, 12);
                ApiCallback callback = transaction2FAData.getCallback();
                if (callback != null) {
                    callback.onCompleted(Boolean.TRUE);
                }
                // Clearing the field leaves the handler with no callback, and the return skips the
                // dispatch.
                this.originator.callback = null;
                return;
            }
            try {
                String lookup3 = StringLookup.lookup(1092);
                String lookup4 = StringLookup.lookup(1093);
                // The payload string must parse as a JSON object. Otherwise the JSONException goes
                // to the catch and nothing is dispatched, even though the handler's callback is
                // already set.
                JSONObject payload = new JSONObject(transaction2FAData.getTxnPayLoad());
                // A null transaction type removes the key, so the later getString for it throws
                // and is caught.
                payload.put(transactionTypeKey, transaction2FAData.getTransactionType());
                String payloadJson = payload.toString();
                Intrinsics.checkNotNullExpressionValue(payloadJson, StringLookup.lookup(1098));
                // Only the six listed transaction types send the full JSON. Any other type sends
                // the fixed string from lookup 1099 instead.
                String sentPayload = ArraysKt.contains(new String[]{StringLookup.lookup(1094), StringLookup.lookup(1095), StringLookup.lookup(1096), StringLookup.lookup(1097), lookup3, lookup4}, transaction2FAData.getTransactionType()) ? payloadJson : StringLookup.lookup(1099);
                // If the payload lacks the key from lookup 1100, getString throws JSONException
                // and no event is sent.
                GlobalEventBus.instance.dispatch(StringLookup.lookup(1107), new Object[]{MapsKt.mapOf(new Pair(StringLookup.lookup(1101), StringLookup.lookup(1102)), new Pair(StringLookup.lookup(1103), sentPayload), new Pair(StringLookup.lookup(1104), payload.getString(StringLookup.lookup(1100))), new Pair(StringLookup.lookup(1105), StringLookup.lookup(1106)), new Pair(transactionTypeKey, payload.getString(transactionTypeKey)))});
            } catch (JSONException e) {
                // Only the exception is logged, not the payload.
                Logger2.logError(StringLookup.lookup(1108) + e, null, 6);
            }
        }
    }

    public final void onError(int errorCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, StringLookup.lookup(1109));
        Object[] objArr = new Object[0];
        Logger2.warn(StringLookup.lookup(1110), objArr, null, 12);
    }
}
