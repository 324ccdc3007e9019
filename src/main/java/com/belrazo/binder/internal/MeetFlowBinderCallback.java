/*
 * Reacts to binder events for a meeting flow's detail screen. An update, an up-to-date signal or a
 * successful load each make the presenter refresh its meeting state, and a deleted binder closes
 * the detail view if one is present. Every other event, including every failure, is ignored, so a
 * failure leaves the screen as it was.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.flow.meet.MeetFlowDetailsView;
import com.belrazo.util.Log;

import java.util.List;

public final class MeetFlowBinderCallback implements BinderInteractor.OnBinderCallback {
    public final MeetFlowPresenter presenter;

    public MeetFlowBinderCallback(MeetFlowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBinderMemberTyping(BinderMember member, long j) {
    }

    @Override
    public final void onBinderThumbnailUpdated() {
    }

    @Override
    public final void onBinderUpdated() {
        // Updated and up-to-date both run the same refresh, so receiving both refreshes twice.
        Log.d("a80", "onBinderUpdated");
        this.presenter.refreshMeetState();
    }

    @Override
    public final void onBinderMembersCreated(List members) {
    }

    @Override
    public final void onBinderMembersDeleted(List members) {
    }

    @Override
    public final void onBinderMembersUpdated(List members) {
    }

    @Override
    public final void onBinderUpToDate() {
        Log.d("a80", "onBinderUpToDate");
        this.presenter.refreshMeetState();
    }

    @Override
    public final void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
    }

    @Override
    public final void onBinderDeleted() {
        Log.d("a80", "onBinderDeleted");
        // The view is null-checked through viewAccessor1 before viewAccessor3 returns it to be
        // cast and closed.
        if (MeetFlowPresenter.viewAccessor1(this.presenter) != null) {
            ((MeetFlowDetailsView) MeetFlowPresenter.viewAccessor3(this.presenter)).onClose();
        }
    }

    @Override
    public final void onBinderLoadSuccess(boolean canGetBinderInfo) {
        // canGetBinderInfo is not consulted; any successful load refreshes.
        this.presenter.refreshMeetState();
    }

    @Override
    public final void onBinderUpToDateFailed(int errorCode, String errorMessage) {
    }

    @Override
    public final void onBinderLoadError(int errorCode, String errorMessage) {
    }

    @Override
    public final void onBinderLoadFailed(int errorCode, String errorMessage) {
    }
}
