/*
 * Handles the result of loading a binder before a user's access is changed. On success it finds
 * the binder member whose org id and unique id both match the user exactly, case included. It maps
 * the requested access type to a numeric role and asks the chat detail's binder interactor to
 * change that member's role, with a MemberRoleCallback wrapping this object. On failure it
 * converts the error to SDK form and passes it to the stored callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

public final class MemberAccessUpdateCallback implements ApiCallback {
    public final ChatDetailImpl chatDetail;
    public final User user;
    public final ApiCallback callback;
    public final Chat.MemberAccessType accessType;

    public MemberAccessUpdateCallback(ChatDetailImpl chatDetail, User user, ApiCallback apiCallback,
                                      Chat.MemberAccessType accessType) {
        this.chatDetail = chatDetail;
        this.user = user;
        this.callback = apiCallback;
        this.accessType = accessType;
    }

    @Override
    public void onCompleted(Object object) {
        BinderObject binderObject = (BinderObject) object;

        Log.i("ChatDetailImpl", "updateUserAccessType() loadBinder() success!");
        BinderMember member = null;
        // The first member matching both ids is used.
        for (BinderMember m : chatDetail.binderInteractor.getBinder().getMembers()) {
            // check whether is the given user
            if (app.text.TextMatcher.CASE_SENSITIVE.contentEquals(m.getOrgId(), user.getOrgId()) &&
                    app.text.TextMatcher.CASE_SENSITIVE.contentEquals(m.getUniqueId(), user.getUniqueId())) {
                member = m;
                break;
            }
        }

        // With no match, error 7 goes to the caller and no role change is requested.
        if (member == null) {
            Log.e("ChatDetailImpl", "updateUserAccessType() - the user is not found.");
            callback.onError(7, "Some object related with the request is invalid");
            return;
        }

        int role;
        // For example, EDITOR gives role 200, and any access type not listed falls to role 0.
        switch (accessType) {
            case OWNER:
                role = 300;
                break;
            case EDITOR:
                role = 200;
                break;
            case VIEWER:
                role = 100;
                break;
            default:
                role = 0;
                break;
        }
        chatDetail.binderInteractor.changeMemberRole(member, role, new MemberRoleCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("ChatDetailImpl", "updateUserAccessType() loadBinder() failed, errorCode={}, message={}",
                errorCode, errorMessage);
        // The code is converted first and the message is derived from the converted code, so the
        // incoming message is replaced.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        errorMessage = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, errorMessage);
    }
}
