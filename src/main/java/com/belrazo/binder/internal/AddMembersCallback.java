/*
 * Once the call-session request completes, the result is cast to MeetSessionBridge and handed to
 * the shared MXAudioCallManager, and the presenter's view is then sent to the audio call screen.
 * On failure the view shows a call-failed alert. Either way the progress indicator is hidden, but
 * only when the presenter still returns a view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.sdk.common.ApiCallback;

public final class AddMembersCallback implements ApiCallback {
    public final BinderPresenterImpl presenter;

    public AddMembersCallback(BinderPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Object result) {
        // A result of any other type throws ClassCastException here, before the session is stored.
        MeetSessionBridge session = (MeetSessionBridge) result;
        MXAudioCallManager.getInstance().setCallSession(session);
        // The session is stored even when the view is gone; only the navigation and progress
        // updates depend on the view.
        if (BinderPresenterImpl.getViewForCallCheck(presenter) != null) {
            ((BinderView) BinderPresenterImpl.getViewForNavigation(presenter)).navigateToAudioCall(presenter.peerMember);
            ((BinderView) BinderPresenterImpl.getViewForProgress(presenter)).hideProgress();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        // Without a view the error is dropped silently, because nothing else reacts to it here.
        if (BinderPresenterImpl.getViewForErrorCheck(presenter) != null) {
            ((BinderView) BinderPresenterImpl.getViewForAlert(presenter)).showCallFailedAlert();
            ((BinderView) BinderPresenterImpl.getViewForErrorProgress(presenter)).hideProgress();
        }
    }
}
