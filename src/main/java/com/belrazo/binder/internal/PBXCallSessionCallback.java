/*
 * Finishes setting up a phone call from a member profile. The created call session is registered
 * with PBXCallManager, then the profile view opens the call screen for the presenter's user and
 * number. An error shows a failed-call alert.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.profile.MemberProfileView;
import com.belrazo.sdk.common.ApiCallback;

public final class PBXCallSessionCallback implements ApiCallback<MeetSessionBridge> {
    public final String phoneNumber;
    public final UserPresenter presenter;

    public PBXCallSessionCallback(UserPresenter presenter, String phoneNumber) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onCompleted(MeetSessionBridge meetSessionBridge) {
        // The session is stored before the view check, so it is registered even when no view is
        // attached.
        PBXCallManager.getInstance().setCallSession(meetSessionBridge);
        MemberProfileView view = this.presenter.view;
        if (view != null) {
            view.navigateToPBXCall(this.presenter.userObject, this.phoneNumber);
            this.presenter.view.hideProgress();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Without a view, the error is dropped; with one, progress is hidden after the alert, as
        // on success.
        if (this.presenter.view != null) {
            this.presenter.view.showCallFailedAlert();
            this.presenter.view.hideProgress();
        }
    }
}
