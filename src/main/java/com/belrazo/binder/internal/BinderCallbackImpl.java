/*
 * Relays binder events to a meet-flow edit presenter. Deleting the binder closes the view, and a
 * successful load refreshes the view with the presenter's meet and its auto-recording flag. Member
 * creation, update or deletion, and a successful load, each re-subscribe to members through a
 * fresh AttendeeListCallback tied to the same presenter. The remaining events are accepted and
 * ignored. The view and the interactor are read from the presenter on every call and either may be
 * null, so each use is guarded.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.flow.meet.MeetFlowEditView;
import com.belrazo.util.Log;

import java.util.List;

public final class BinderCallbackImpl implements BinderInteractor.OnBinderCallback {
    public final MeetFlowEditPresenterImpl presenter;

    public BinderCallbackImpl(MeetFlowEditPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBinderDeleted() {
        Log.d("o80", "onBinderDeleted");
        // The view is copied to a local so the null check and the onClose call use the same
        // reference.
        MeetFlowEditView view = presenter.view;
        if (view != null) {
            view.onClose();
        }
    }

    @Override
    public void onBinderUpdated() {
    }

    @Override
    public void onBinderThumbnailUpdated() {
    }

    @Override
    public void onBinderUpToDate() {

    }

    @Override
    public void onBinderUpToDateFailed(int errCode, String errMsg) {

    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> binderMembers) {
        if (presenter.binderInteractor != null) {
            presenter.binderInteractor.subscribeMembers(new AttendeeListCallback(presenter));
        }
    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> binderMembers) {
        if (presenter.binderInteractor != null) {
            presenter.binderInteractor.subscribeMembers(new AttendeeListCallback(presenter));
        }
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> binderMembers) {
        if (presenter.binderInteractor != null) {
            presenter.binderInteractor.subscribeMembers(new AttendeeListCallback(presenter));
        }
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus startReadId) {
    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long postId) {

    }

    @Override
    public void onBinderLoadError(int errCode, String errMsg) {

    }

    @Override
    public void onBinderLoadSuccess(boolean goFeed) {
        MeetFlowEditView view = presenter.view;
        // Both are needed here because the auto-recording flag comes from the interactor. The
        // member subscription below still runs when the view is gone.
        if (view != null && presenter.binderInteractor != null) {
            view.updateUI(presenter.meet, presenter.binderInteractor.isMeetAutoRecordingEnabled());
        }
        if (presenter.binderInteractor != null) {
            presenter.binderInteractor.subscribeMembers(new AttendeeListCallback(presenter));
        }
    }

    @Override
    public void onBinderLoadFailed(int errCode, String errMsg) {

    }
}
