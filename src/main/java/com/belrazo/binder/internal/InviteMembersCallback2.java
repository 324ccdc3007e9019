/*
 * Continues a member invite once the chat's binder has loaded. With a non-empty member list it
 * fetches user capabilities and hands the rest of the invite to InviteUsersCallback2. Otherwise it
 * reports SDK error code 7. Load failures are logged and passed on as a converted SDK error code
 * and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.UserCapInteractorImpl;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.List;

public final class InviteMembersCallback2 implements ApiCallback
{
    public final List members;
    public final ApiCallback callback;
    public final ChatDetailImpl chatDetail;

    public InviteMembersCallback2(ChatDetailImpl chatDetailImpl, List list, ApiCallback apicallback)
    {
        chatDetail = chatDetailImpl;
        members = list;
        callback = apicallback;
    }

    public final void onCompleted(Object result)
    {
        result = (BinderObject)result;

        Log.i("ChatDetailImpl", "inviteMembers() load success.");
        Log.i("ChatDetailImpl", "inviteWithUsers called with user size = {}, callback = {}",
                Integer.valueOf(members == null ? 0 : members.size()), callback);
        if (members != null && members.size() != 0) {
            ((ChatImpl) (chatDetail.chat)).getUserBinder();
            // The invite continues in InviteUsersCallback2, which gets the same chat detail,
            // members and callback.
            UserCapInteractorImpl.getInstance().fetchUserCap(new InviteUsersCallback2(chatDetail, members, callback));
            return;
        }
        // Null and empty lists both reach this point; the callback gets code 7 with the message
        // the converter gives for that code.
        Log.e("ChatDetailImpl", "inviteWithUsers invite members can not be null or empty!");
        callback.onError(7, ErrorCodeUtils.convertToSDKErrorMessage(7));
    }

    public final void onError(int errorCode, String message)
    {
        Object aobj[] = new Object[2];
        aobj[0] = Integer.valueOf(errorCode);
        aobj[1] = message;
        Log.e("ChatDetailImpl", "inviteMembers: loadBinder onError() called with: errorCode = {}, message = {}", aobj);
        // The raw code is converted first and the message is derived from the converted code, so
        // the original message appears only in the log.
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        callback.onError(sdkErrorCode, sdkErrorMessage);
    }
}
