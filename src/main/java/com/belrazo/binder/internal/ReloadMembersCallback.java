/*
 * Pushes a reloaded member list into the flow details view, and skips the update when the
 * presenter has no view attached; errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowDetailsView;

import java.util.List;

public final class ReloadMembersCallback implements Interactor.Callback {
    public final FlowDetailsPresenter presenter;
    public ReloadMembersCallback(FlowDetailsPresenter flowDetailsPresenter) {
        this.presenter = flowDetailsPresenter;
    }
    @Override
    public void onCompleted(Object result) {
        this.onCompleted((List)result);
    }
    public final void onCompleted(List members) {
        // The view is read only after peekView shows one is attached, so a presenter without a
        // view drops the result silently.
        if(FlowDetailsPresenter.peekView(presenter) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.viewOf(presenter)).reloadBinderMembers(members);
        }
    }
    @Override
    public final void onError(int code, String message) {
    }
}
