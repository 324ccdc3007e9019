/*
 * Pushes a freshly loaded member list into the chat view when ChatPresenterImpl's member query
 * completes.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chat.ChatView;

import java.util.List;

public final class MembersReloadCallback implements Interactor.Callback<List<BinderMember>> {

    public final ChatPresenterImpl presenter;

    public MembersReloadCallback(ChatPresenterImpl chatPresenterImpl) {
        this.presenter = chatPresenterImpl;
    }

    /**
     * Errors are dropped, and the view keeps the members it already shows.
     */
    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(List list) {
        List members = list;
        // The view may already be detached when the result arrives, so the reload runs only while
        // the presenter still has one.
        if (ChatPresenterImpl.viewOf(this.presenter) != null) {
            ((ChatView) ChatPresenterImpl.chatViewOf(this.presenter)).reloadBinderMembers(members);
        }
    }
}
