package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.sdk.common.ApiCallback;

/**
 * Opens the audio call screen for the callee once the call session exists, from a chat or from a
 * team profile; a failed start shows the call failed alert.
 */
public final class AudioCallCallback implements ApiCallback<MeetSessionBridge> {
    public final BinderPresenterImpl binderPresenter;
    public final BinderMember member;
    public final TeamProfilePresenterImpl teamPresenter;
    public final TeamMember teamMember;

    public AudioCallCallback(BinderPresenterImpl presenter, BinderMember member) {
        this.binderPresenter = presenter;
        this.member = member;
        this.teamPresenter = null;
        this.teamMember = null;
    }

    public AudioCallCallback(TeamProfilePresenterImpl presenter, TeamMember member) {
        this.binderPresenter = null;
        this.member = null;
        this.teamPresenter = presenter;
        this.teamMember = member;
    }

    @Override
    public void onCompleted(MeetSessionBridge session) {
        MXAudioCallManager.getInstance().setCallSession(session);
        if (binderPresenter != null && BinderPresenterImpl.accessView(binderPresenter) != null) {
            ((BinderView) BinderPresenterImpl.accessView(binderPresenter)).hideProgress();
            ((BinderView) BinderPresenterImpl.accessView(binderPresenter)).navigateToAudioCall(member);
        }
        if (teamPresenter != null && teamPresenter.view != null) {
            teamPresenter.view.hideProgress();
            teamPresenter.view.navigateToCall(teamMember);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (binderPresenter != null && BinderPresenterImpl.accessView(binderPresenter) != null) {
            ((BinderView) BinderPresenterImpl.accessView(binderPresenter)).hideProgress();
            ((BinderView) BinderPresenterImpl.accessView(binderPresenter)).showCallFailedAlert();
        }
        if (teamPresenter != null && teamPresenter.view != null) {
            teamPresenter.view.hideProgress();
            teamPresenter.view.showCallFailedAlert();
        }
    }
}
