package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chat.ChatView;

import java.util.List;

/**
 * Passes the reloaded member list to the chat view if one is attached; errors are ignored.
 */
public final class ReloadBinderMembersCallback implements Interactor.Callback {
    public final BinderChatPresenter presenter;

    public ReloadBinderMembersCallback(BinderChatPresenter binderchatpresenter) {
        presenter = binderchatpresenter;
    }

    @Override
    public final void onCompleted(Object obj) {
        obj = (List)obj;
        if(BinderChatPresenter.getHostView6(presenter) != null)
            ((ChatView)BinderChatPresenter.getHostView7(presenter)).reloadBinderMembers(((List) (obj)));
    }

    @Override
    public final void onError(int i, String s) {
    }
}
