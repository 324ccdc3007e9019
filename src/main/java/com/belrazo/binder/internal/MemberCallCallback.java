/*
 * Completes a request to call a user. A returned session is always registered with the audio call
 * manager, even when the view is gone. If the view is still attached, it navigates to the call on
 * success or shows an alert on failure. In both cases it also hides its progress indicator.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.sdk.common.ApiCallback;

public final class MemberCallCallback implements ApiCallback<MeetSessionBridge> {
    public final UserPresenter presenter;

    public MemberCallCallback(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(final MeetSessionBridge meetSession) {
        MXAudioCallManager.getInstance().setCallSession(meetSession);

        if (presenter.view != null) {
            presenter.view.navigateToCall(presenter.userObject);
            presenter.view.hideProgress();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (presenter.view != null) {
            presenter.view.showCallFailedAlert();
            presenter.view.hideProgress();
        }
    }
}
