/*
 * Join callback that, while the owning presenter still has a view, hides its progress and then
 * reports either success or the failure code and message to it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;

public final class MeetJoinListener implements LiveMeetManager.OnMeetJoinCallback {
    public final MeetJoinPresenter2 owner;

    public MeetJoinListener(MeetJoinPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onPersonalRoomJoined(MeetHostState hostState) {
    }

    @Override
    public final void onMeetJoined(String meetId) {
        // A null view, such as after detaching, drops the result silently.
        if (this.owner.view != null) {
            this.owner.view.hideProgress();
            this.owner.view.onMeetJoinSuccess();
        }

    }

    @Override
    public final void onMeetJoinFailed(int errorCode, String errorMessage) {
        if (this.owner.view != null) {
            this.owner.view.hideProgress();
            this.owner.view.onMeetJoinFailed(errorCode, errorMessage);
        }

    }
}
