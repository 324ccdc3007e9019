/*
 * Receives the result of a meet invite for a LiveMeetPresenterImpl. On success it tells the view
 * the invite is done and resets the call session, each only if present. On failure it runs the
 * meet-limitation check on the error code and passes the code and message to the view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.LiveMeetView;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class MeetInviteCallback3 implements ApiCallback<Void> {
    public final LiveMeetPresenterImpl presenter;

    public MeetInviteCallback3(LiveMeetPresenterImpl liveMeetPresenterImpl) {
        this.presenter = liveMeetPresenterImpl;
    }

    @Override
    public final void onCompleted(Void result) {
        // The view and the session are read when the result arrives, and either may be null by
        // then.
        LiveMeetView liveMeetView = this.presenter.view;
        if (liveMeetView != null) {
            liveMeetView.onInviteDone();
        }
        MeetSessionBridge meetSessionBridge = this.presenter.callSession;
        if (meetSessionBridge != null) {
            meetSessionBridge.reset();
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        UserCapUtil.checkMeetLimitationErrorCode(sessionError.getErrorCode());
        // Here the view is used without a null check, so it must still be attached when a failure
        // arrives.
        this.presenter.view.onInviteFailed(sessionError.getErrorCode(), sessionError.getErrorMessage());
    }
}
