/*
 * Passes the result of joining a meeting to the waiting-room presenter's view. Both outcomes hide
 * progress first, then show success or the error code and message. Personal-room joins are
 * ignored, and results that arrive while no view is attached are dropped.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;

public final class MeetJoinCallbackImpl implements LiveMeetManager.OnMeetJoinCallback {
    public final WaitingRoomPresenterImpl presenter;

    public MeetJoinCallbackImpl(WaitingRoomPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onMeetJoined(String seid) {
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
            this.presenter.view.joinMeetSuccess();
        }
    }

    public void onMeetJoinFailed(int errorCode, String msg) {
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
            this.presenter.view.showJoinError(errorCode, msg);
        }
    }

    public void onPersonalRoomJoined(MeetHostState state) {
    }
}
