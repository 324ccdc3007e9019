/*
 * Callback for the binder load behind chat member retrieval. On success it wraps each member of
 * the detail's binder in a ChatMemberImpl and delivers the list. On failure it maps the error to
 * an SDK code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.chat.impl.ChatMemberImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ChatMembersCallback implements ApiCallback<BinderObject> {
    public final ChatDetailImpl detail;
    public final ApiCallback callback;

    public ChatMembersCallback(ChatDetailImpl detail, ApiCallback callback) {
        this.detail = detail;
        this.callback = callback;
    }

    @Override
    public void onCompleted(BinderObject binder) {
        Log.i("ChatDetailImpl", "getMembers() load success.");
        // Members are read from the interactor's current binder, not from the binder argument.
        List<BinderMember> members = detail.binderInteractor.getBinder().getMembers();
        List<ChatMemberImpl> chatMembers = new ArrayList<>();
        for (BinderMember member : members) {
            chatMembers.add(new ChatMemberImpl(member));
        }
        // An empty binder still completes, with an empty list.
        Log.i("ChatDetailImpl", "getMembers() with size = {}", chatMembers.size());
        callback.onCompleted(chatMembers);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "getMembers: loadBinder onError() called with: errorCode = {}, message = {}", errorCode, message);
        // The message is rebuilt from the mapped code, so the incoming text reaches only the log.
        int code = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String msg = ErrorCodeUtils.convertToSDKErrorMessage(code);
        callback.onError(code, msg);
    }
}
