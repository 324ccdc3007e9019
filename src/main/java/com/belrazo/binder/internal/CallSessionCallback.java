/*
 * Completion handler for a call started from the dial pad. On success it stores the returned
 * session in the PBX call manager singleton, then sends the view to the call screen for the
 * dialled number. On error it shows a call-failed alert; both paths hide progress.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.call.uc.dialpad.DialpadPresenterImpl;
import com.belrazo.sdk.common.ApiCallback;

public final class CallSessionCallback implements ApiCallback {
    public final DialpadPresenterImpl presenter;
    public final String number;

    public CallSessionCallback(DialpadPresenterImpl presenter, String number) {
        this.presenter = presenter;
        this.number = number;
    }

    @Override
    public final void onCompleted(Object result) {
        MeetSessionBridge session = (MeetSessionBridge) result;
        PBXCallManager.getInstance().setCallSession(session);

        // A null view means nothing is left to update, but the session has already been stored.
        if (presenter.mvpView != null) {
            presenter.mvpView.navigateToCall(null, number);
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
