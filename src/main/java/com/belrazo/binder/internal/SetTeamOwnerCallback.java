/*
 * Receives the session from starting an audio call with a binder member. On success the session
 * goes to the audio call manager and the binder view navigates to the call with that member; on
 * error the view shows a call-failed alert. Progress is hidden in both cases, but only while the
 * presenter still has a view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.sdk.common.ApiCallback;

public final class SetTeamOwnerCallback implements ApiCallback {
    public final BinderPresenterImpl presenter;
    public final BinderMember member;

    public SetTeamOwnerCallback(BinderPresenterImpl binderpresenterimpl, BinderMember binderMember) {
        presenter = binderpresenterimpl;
        member = binderMember;
    }

    @Override
    public final void onCompleted(Object object) {
        MeetSessionBridge session = (MeetSessionBridge) object;
        // The session is stored before the view check, so the manager keeps it even if the view
        // has gone.
        MXAudioCallManager.getInstance().setCallSession(session);
        if(BinderPresenterImpl.getViewOfY(presenter) != null) {
            ((BinderView)BinderPresenterImpl.getViewOfZ(presenter)).navigateToAudioCall(member);
            ((BinderView)BinderPresenterImpl.getViewOfa0(presenter)).hideProgress();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if(BinderPresenterImpl.getViewOfb0(presenter) != null) {
            ((BinderView)BinderPresenterImpl.getViewOfc0(presenter)).showCallFailedAlert();
            ((BinderView)BinderPresenterImpl.getViewOfd0(presenter)).hideProgress();
        }
    }
}
