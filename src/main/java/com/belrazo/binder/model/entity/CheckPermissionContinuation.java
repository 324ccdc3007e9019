/*
 * Updates a chat message's roster from a permission-check response: a success supplies the roster
 * id to use, and a failure drops the roster.
 */
package com.belrazo.binder.model.entity;

import app.text.TextMatcher;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;


public final class CheckPermissionContinuation implements MxBinderSdk.OnResponseListener {
    public final MxChatMessage message;

    public CheckPermissionContinuation(MxChatMessage msg) {
        message = msg;
    }

    @Override
    public final void onResponse(JsonResponse response, String errorPayload) {
        if (response.isRequestSuccess()) {
            JsonResponseData rsp = response.getDatas();
            String newRosterId = rsp.stringValueWithKey("roster_id");
            if (message.roster != null) {
                String rosterId = message.roster.getId();
                // A case-sensitive match keeps the current roster object, so current "r1" with
                // response "r1" keeps it, while response "R1" builds a new one.
                if (TextMatcher.CASE_SENSITIVE.contentEquals(rosterId, newRosterId)) {
                    return;
                }
            }
            message.roster = new SessionRoster(message.mBinderSdk, message.mObjectId, newRosterId);
        } else {
            // Any response that is not a success leaves the message with no roster.
            message.roster = null;
        }
    }
}
