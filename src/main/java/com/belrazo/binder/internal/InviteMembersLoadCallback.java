/*
 * Continues a member invitation once the chat's binder has loaded. On success it checks the chat
 * and the id list, then passes the same chat, org id, ids and caller callback to
 * InviteMembersCallback through a user capability fetch. Every failure path ends in the caller's
 * ApiCallback with an SDK error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.UserCapInteractorImpl;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.List;

public final class InviteMembersLoadCallback implements ApiCallback<BinderObject> {
    public final ChatDetailImpl chatDetail;
    public final String orgId;
    public final List<String> uniqueIds;
    public final ApiCallback<Void> callback;

    public InviteMembersLoadCallback(ChatDetailImpl chatDetail, String orgId, List<String> uniqueIds, ApiCallback<Void> callback) {
        this.chatDetail = chatDetail;
        this.orgId = orgId;
        this.uniqueIds = uniqueIds;
        this.callback = callback;
    }

    @Override
    public void onCompleted(BinderObject response) {
        Log.i("ChatDetailImpl", "inviteMembers() load success.");
        Log.i("ChatDetailImpl", "inviteUsersWithOrgId() called with: orgId = {}, uniqueIds = {}, apiCallback = {}", orgId, uniqueIds, callback);
        // The conversation check runs first, so an individual chat with an empty id list reports
        // code 9, not 7.
        if (chatDetail.userBinder.isConversation()) {
            Log.e("ChatDetailImpl", "inviteUsersWithOrgId: can't invite member for individual chat");
            callback.onError(9, ErrorCodeUtils.convertToSDKErrorMessage(9));
            return;
        }
        // A null list and an empty list both fall through to code 7.
        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            UserCapInteractorImpl.getInstance().fetchUserCap(new InviteMembersCallback(chatDetail, orgId, uniqueIds, callback));
            return;
        }
        Log.e("ChatDetailImpl", "inviteUsersWithOrgId: no uniqueId specified.");
        callback.onError(7, ErrorCodeUtils.convertToSDKErrorMessage(7));
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "inviteMembers: loadBinder onError() called with: errorCode = {}, message = {}", errorCode, message);
        // The message sent on is rebuilt from the converted code, so the original server message
        // only reaches the log.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        message = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, message);
    }
}
