/*
 * Works out which access level a given user holds in a binder once the binder has loaded, then
 * reports that level, or a converted error, to an optional outer callback. On success it ignores
 * the response argument and reads the member list from the detail object's binder interactor. It
 * matches the user by both org id and unique id and reports the first matching member's role.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

import java.util.List;

public final class AccessTypeCallback implements ApiCallback<BinderObject> {
    public final ChatDetailImpl detail;
    public final ApiCallback callback;
    public final User user;

    public AccessTypeCallback(ChatDetailImpl chatDetailImpl, User user, ApiCallback apiCallback) {
        this.detail = chatDetailImpl;
        this.user = user;
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(BinderObject response) {
        Log.i("ChatDetailImpl", "getAccessTypeForUser() load success.");
        // The members come from detail.binderInteractor.getBinder(), not from the response, so the
        // interactor must already hold the loaded binder when this runs.
        List<BinderMember> list = this.detail.binderInteractor.getBinder().getMembers();
        // NONE is what gets reported when no member matches, and also when the matching member is
        // neither owner, editor nor viewer.
        Chat.MemberAccessType access = Chat.MemberAccessType.NONE;
        for (BinderMember member : list) {
            // Both ids must match, so a member with the same unique id in a different org is not
            // counted as this user.
            if (StringUtils.equals(member.getOrgId(), this.user.getOrgId()) && StringUtils.equals(member.getUniqueId(), this.user.getUniqueId())) {
                // The role checks run in the order owner, editor, viewer, so a member flagged as
                // both owner and editor reports OWNER.
                if (member.isOwner()) {
                    access = Chat.MemberAccessType.OWNER;
                } else if (member.isEditor()) {
                    access = Chat.MemberAccessType.EDITOR;
                } else if (member.isViewer()) {
                    access = Chat.MemberAccessType.VIEWER;
                }
                // The first matching member ends the method whether or not a callback is set, so
                // later duplicate entries are never looked at.
                if (this.callback != null) {
                    this.callback.onCompleted(access);
                    return;
                }
                return;
            }
        }
        if (this.callback != null) {
            this.callback.onCompleted(access);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "getAccessTypeForUser: loadBinder onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // The raw code is converted before use, and the message passed on is built from the
        // converted code; the incoming message is only logged.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        if (this.callback != null) {
            this.callback.onError(errorCode, ErrorCodeUtils.convertToSDKErrorMessage(errorCode));
        }
    }
}
