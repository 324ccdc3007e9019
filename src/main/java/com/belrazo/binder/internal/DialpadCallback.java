/*
 * Finishes a dial-pad call request. On success, the meet session is stored in the PBX call manager
 * singleton. Then, if the presenter still has a view, the view moves to the call screen for the
 * stored user and number and hides its progress indicator. On failure, the view shows a
 * call-failed alert and hides progress.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.call.uc.dialpad.DialpadPresenterImpl;
import com.belrazo.sdk.common.ApiCallback;

public final class DialpadCallback implements ApiCallback<MeetSessionBridge> {
    public final String dialNumber;
    public final DialpadPresenterImpl presenter;
    public final UserObject user;

    public DialpadCallback(DialpadPresenterImpl dialpadPresenterImpl, UserObject userObject, String str) {
        presenter = dialpadPresenterImpl;
        user = userObject;
        dialNumber = str;
    }

    @Override
    public final void onCompleted(MeetSessionBridge meetSessionBridge) {
        // The session is stored before the view check, so it is kept even when there is no view to
        // navigate.
        PBXCallManager.getInstance().setCallSession(meetSessionBridge);
        if (presenter.mvpView != null) {
            presenter.mvpView.navigateToCall(user, dialNumber);
            presenter.mvpView.hideProgress();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        if (presenter.mvpView != null) {
            presenter.mvpView.showCallFailedAlert();
            presenter.mvpView.hideProgress();
        }
    }
}
