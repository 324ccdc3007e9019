/*
 * One callback type with two modes, fixed by the constructor: team mode, holding a team presenter,
 * and call mode, holding a binder presenter and a member. onCompleted and onError each branch on
 * whether fragment is set. Each then updates the matching view only when that view is non-null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

/**
 * Handles the result of leaving a team, or (built with a binder view fragment and a member) of
 * starting an audio call from a binder view; then the result must be a MeetSessionBridge or the
 * cast throws.
 */
public final class LeaveTeamCallback implements Interactor.Callback, ApiCallback {
    /**
     * Exactly one of presenter and fragment is non-null; member is set only in call mode.
     */
    public final TeamProfilePresenterImpl presenter;
    public final BinderPresenterImpl fragment;
    public final BinderMember member;

    public LeaveTeamCallback(TeamProfilePresenterImpl deleteTeamPresenter) {
        this.presenter = deleteTeamPresenter;
        this.fragment = null;
        this.member = null;
    }

    public LeaveTeamCallback(BinderPresenterImpl fragment, BinderMember member) {
        this.presenter = null;
        this.fragment = fragment;
        this.member = member;
    }

    @Override
    public final void onCompleted(Object response) {
        // A non-null fragment selects the audio call path.
        if (fragment != null) {
            MeetSessionBridge callSession = (MeetSessionBridge) response;
            // The session is stored before the view check, so it is set even when no view is
            // attached.
            MXAudioCallManager.getInstance().setCallSession(callSession);
            if (BinderPresenterImpl.getView(fragment) != null) {
                ((BinderView) BinderPresenterImpl.getView(fragment)).navigateToAudioCall(member);
                ((BinderView) BinderPresenterImpl.getView(fragment)).hideProgress();
            }
            return;
        }
        // In team mode the response must be null or a Void, or the cast throws.
        Void result = (Void) response;
        Log.i("jv0", "onCompleted()");
        MvpView mvpView = this.presenter.view;
        // With no view attached, neither progress hiding nor the success report happens.
        if (mvpView != null) {
            mvpView.hideProgress();
            this.presenter.view.onLeaveTeamSuccess();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        // In call mode the error code and message are neither logged nor passed on; the view only
        // gets a generic failure alert.
        if (fragment != null) {
            if (BinderPresenterImpl.getView(fragment) != null) {
                ((BinderView) BinderPresenterImpl.getView(fragment)).showCallFailedAlert();
                ((BinderView) BinderPresenterImpl.getView(fragment)).hideProgress();
            }
            return;
        }
        Log.e("jv0", "onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        MvpView mvpView = this.presenter.view;
        if (mvpView != null) {
            mvpView.hideProgress();
            // The raw errorCode is passed to the view without conversion.
            this.presenter.view.onLeaveTeamFailed(errorCode);
        }
    }
}
