package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chat presenter's member list in step with the binder's members.
 */
public final class MembersSubscribeCallback implements Interactor.Callback<List<BinderMember>> {
    public final BinderPresenterImpl presenter;

    public MembersSubscribeCallback(BinderPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(List<BinderMember> members) {
        presenter.members = members != null ? new ArrayList(members) : new ArrayList();
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}
