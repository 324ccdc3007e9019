/*
 * Handles the result of starting a meet call for one user. On success the session is registered
 * with the MXAudioCallManager singleton. If the view is still attached, it then navigates to the
 * call for that user, hides progress and closes. On error, only the progress indicator is hidden.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.calendar.MeetJoinView;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.sdk.common.ApiCallback;

public final class MeetCallCallback implements ApiCallback<MeetSessionBridge> {
    public final MeetJoinPresenter2 presenter;
    public final UserObject user;

    public MeetCallCallback(MeetJoinPresenter2 presenter, UserObject userObject) {
        this.presenter = presenter;
        this.user = userObject;
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onCompleted(MeetSessionBridge meetSessionBridge) {
        // The session is stored before the view check, so the call manager holds it even when the
        // view has already gone away.
        MXAudioCallManager.getInstance().setCallSession(meetSessionBridge);
        MeetJoinView meetJoinView = this.presenter.view;
        if (meetJoinView != null) {
            meetJoinView.navigateToCall(this.user);
            this.presenter.view.hideProgress();
            this.presenter.view.onClose();
        }
    }

    /**
     * The error code and message are not shown or logged here; the only visible effect is that the
     * progress indicator stops.
     */
    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onError(int errorCode, String errorMessage) {
        MvpView mvpView = this.presenter.view;
        if (mvpView != null) {
            mvpView.hideProgress();
        }
    }
}
