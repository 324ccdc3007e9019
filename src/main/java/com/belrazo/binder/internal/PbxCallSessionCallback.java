/*
 * Receives the session from starting a PBX call from the call logs. On success the session is
 * handed to the PBX call manager and the view moves to the call screen for the user; on error a
 * call-failed alert is shown. In both cases the view is updated and progress hidden only while the
 * presenter still has a view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.call.uc.logs.CallLogsPresenterImpl;
import com.belrazo.binder.ui.call.uc.logs.CallLogsView;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;

public final class PbxCallSessionCallback implements ApiCallback {
    public final CallLogsPresenterImpl presenter;
    public final User user;

    public PbxCallSessionCallback(CallLogsPresenterImpl calllogspresenterimpl, UserImpl userImpl) {
        presenter = calllogspresenterimpl;
        user = userImpl;
    }

    @Override
    public final void onCompleted(Object object) {
        MeetSessionBridge session = (MeetSessionBridge)object;
        // The session is stored before the view check, so the manager keeps it even if the view
        // has gone.
        PBXCallManager.getInstance().setCallSession(session);
        CallLogsView view = presenter.view;
        if(view != null) {
            view.navigateToPBXCall(user);
            presenter.view.hideProgress();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        CallLogsView view = presenter.view;
        if(view != null) {
            view.showCallFailedAlert();
            presenter.view.hideProgress();
        }
    }
}
