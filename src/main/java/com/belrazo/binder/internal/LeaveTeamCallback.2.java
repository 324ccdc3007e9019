package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.sdk.common.ApiCallback;

/**
 * Handles the result of starting an audio call from a binder view. The result must be a
 * MeetSessionBridge or the cast throws.
 */
public final class LeaveTeamCallback implements ApiCallback {

    public final BinderViewFragment fragment;
    public final BinderMember member;

    public LeaveTeamCallback(BinderViewFragment fragment, BinderMember member) {
        this.fragment = fragment;
        this.member = member;
    }

    @Override
    public void onCompleted(Object o) {
        MeetSessionBridge callSession = (MeetSessionBridge) o;
        // The session is registered even when the view is already gone.
        MXAudioCallManager.getInstance().setCallSession(callSession);

        // The view may be gone by the time this runs, and then the UI is left untouched. A present
        // view must be a BinderView.
        if (fragment.getView() != null) {
            ((BinderView) fragment.getView()).navigateToAudioCall(member);
            ((BinderView) fragment.getView()).hideProgress();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (fragment.getView() != null) {
            ((BinderView) fragment.getView()).showCallFailedAlert();
            ((BinderView) fragment.getView()).hideProgress();
        }
    }
}
