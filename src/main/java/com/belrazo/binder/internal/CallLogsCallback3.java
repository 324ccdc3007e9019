/*
 * Handles the result of starting a PBX call from the call logs presenter. Success registers the
 * returned session with the PBX call manager and moves the view to the call screen, failure shows
 * an alert, and both paths hide progress.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.call.uc.logs.CallLogsPresenterImpl;
import com.belrazo.sdk.common.ApiCallback;

public final class CallLogsCallback3 implements ApiCallback {

    public final CallLogsPresenterImpl presenter;
    public final String logsView;

    public CallLogsCallback3(CallLogsPresenterImpl presenter, String logsView) {
        this.presenter = presenter;
        this.logsView = logsView;
    }

    @Override
    public void onCompleted(Object result) {
        MeetSessionBridge callSession = (MeetSessionBridge) result;
        // The session goes to the manager before the view check and apart from it.
        PBXCallManager.getInstance().setCallSession(callSession);

        // The view may be gone by the time the callback fires, so every UI step is skipped when it
        // is null.
        if (presenter.view != null) {
            presenter.view.navigateToPBXCall(logsView);
            presenter.view.hideProgress();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (presenter.view != null) {
            presenter.view.showCallFailedAlert();
            presenter.view.hideProgress();
        }
    }
}
