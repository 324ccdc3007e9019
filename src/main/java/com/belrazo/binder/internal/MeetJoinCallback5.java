/*
 * After a join started from the ring screen succeeds, sends the ring view into that meeting; a
 * personal room join does nothing, and a failed join is only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.ring.MeetRingView;
import com.belrazo.util.Log;

public final class MeetJoinCallback5 implements LiveMeetManager.OnMeetJoinCallback {
    public final MeetRingPresenterImpl presenter;

    public MeetJoinCallback5(MeetRingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onPersonalRoomJoined(MeetHostState hostState) {
    }

    @Override
    public final void onMeetJoined(String meetId) {
        Log.i("ab0", "onMeetJoined: meetId={}", meetId);
        // The view is read when the join completes; if the presenter no longer holds one, the join
        // still stands but there is no navigation.
        MeetRingView meetRingView = this.presenter.meetRingView;
        if (meetRingView != null) {
            meetRingView.navigateToMeet();
        }
    }

    @Override
    public final void onMeetJoinFailed(int errorCode, String errorMsg) {
        // The ring view is not told about the failure, so it stays as it was.
        Log.e("ab0", "onMeetJoinFailed: errCode={}, errMsg={}", Integer.valueOf(errorCode), errorMsg);
    }
}
