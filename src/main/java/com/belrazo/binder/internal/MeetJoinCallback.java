/*
 * Reports the outcome of joining a meet to the waiting room view. Whenever a view is attached,
 * progress is hidden first, then either a success call or one of two error displays follows.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.util.Log;

public final class MeetJoinCallback implements LiveMeetManager.OnMeetJoinCallback {

    public final WaitingRoomPresenterImpl presenter;
    public MeetJoinCallback(final WaitingRoomPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * Personal room joins are ignored; the waiting room reacts only to regular joins and their
     * failures.
     */
    @Override
    public final void onPersonalRoomJoined(MeetHostState meetHostState) {

    }

    @Override
    public final void onMeetJoined(String meetId) {
        Log.i("j61", "onMeetJoined(), meetId={}", meetId);
        // With no view attached the result is dropped, and nothing is kept for a later view.
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.joinMeetSuccess();
        }
    }

    @Override
    public final void onMeetJoinFailed(int errCode, String errMsg) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
            Log.w("j61", "onMeetJoinFailed(), errCode={}, errMsg={}", Integer.valueOf(errCode), errMsg);
            // Codes 413 and 130 show the error with its code and message (the participant-limit
            // alert). Any other code shows the general join error (check the Meet ID).
            if (errCode == 413 || errCode == 130) {
                presenter.view.showJoinError(errCode, errMsg);
            } else {
                presenter.view.showJoinErrorLimit();
            }
        }
    }

}
