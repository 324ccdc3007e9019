/*
 * Finishes a private chat lookup. If the search for existing conversations returns any binder, the
 * first one goes to the listener; if none is found, a conversation with the same invitees is
 * started and BinderLoadCallback6 receives its result. Errors are logged and passed to the
 * listener unchanged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.util.Log;

import java.util.List;

public final class ConversationLookupCallback implements Interactor.Callback {
    public final PrivateChatCheckCallback listener;
    public final UserBindersInteractorImpl interactor;
    public final InviteesVO invitees;

    public ConversationLookupCallback(PrivateChatCheckCallback privateChatCheckCallback, UserBindersInteractorImpl userBindersInteractorImpl, InviteesVO inviteesVO) {
        this.listener = privateChatCheckCallback;
        this.interactor = userBindersInteractorImpl;
        this.invitees = inviteesVO;
    }

    @Override
    public void onCompleted(Object data) {
        List<UserBinder> list = (List) data;
        // Null and empty results are handled alike, and the return keeps the listener from being
        // called here; BinderLoadCallback6 holds this object.
        if (list == null || list.isEmpty()) {
            this.interactor.startConversation(this.invitees, true, new BinderLoadCallback6(this));
            return;
        }
        // When there are several matches, only the one at index 0 is used.
        UserBinder userBinder = list.get(0);
        this.listener.onCompleted(userBinder);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("bd", "onError: errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
        this.listener.onError(errorCode, errorMessage);
    }
}
