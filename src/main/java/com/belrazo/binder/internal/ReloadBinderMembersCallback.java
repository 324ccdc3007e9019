/*
 * Passes the list of binder members from an interactor call to the chat presenter's host view, if
 * one is attached. Errors are ignored, so the view keeps its previous members when the reload
 * fails.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chat.ChatView;

import java.util.List;

public final class ReloadBinderMembersCallback implements Interactor.Callback {
    public final ChatPresenterImpl presenter;

    public ReloadBinderMembersCallback(ChatPresenterImpl binderchatpresenter) {
        presenter = binderchatpresenter;
    }

    @Override
    public final void onCompleted(Object result) {
        result = (List)result;
        if(ChatPresenterImpl.getHostView6(presenter) != null)
            ((ChatView)ChatPresenterImpl.getHostView7(presenter)).reloadBinderMembers(((List) (result)));
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}
