package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import java.util.List;

/**
 * Opens an existing one-on-one conversation with the invitees, or starts a new one when none
 * exists.
 */
public final class IndividualChatCallback implements Interactor.Callback {
    public final ApiCallback callback;
    public final InviteesVO invitees;

    public IndividualChatCallback(ApiCallback apiCallback, InviteesVO inviteesVO) {
        this.callback = apiCallback;
        this.invitees = inviteesVO;
    }

    @Override
    public final void onCompleted(Object object) {
        List list = (List) object;
        if (!list.isEmpty()) {
            // When several conversations come back, the first one is used.
            UserBinder binder = (UserBinder) list.get(0);
            ChatImpl chat = new ChatImpl(binder);
            Log.d("ChatRepoImpl", "startIndividualChat: success with chat = {}", new Object[]{chat});
            this.callback.onCompleted(chat);
            return;
        }
        // With no existing conversation a new one is started, and StartConversationCallback
        // handles its result.
        InteractorFactory.getInstance().makeUserBindersInteractor().startConversation(this.invitees, true, new StartChatCallback(this));
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ChatRepoImpl",
                "startIndividualChat: retrieveConversations onError() called with: errorCode = {}, message = {}",
                Integer.valueOf(errorCode), message);
        // Only lookup failures are reported here. The message is rebuilt from the converted SDK
        // code.
        int convertToSDKErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(convertToSDKErrorCode);
        this.callback.onError(convertToSDKErrorCode, sdkMessage);
    }
}
