/*
 * Enforces meet time limits on session events. Elapsed-time ticks compute the time left against a
 * role-dependent maximum and warn the host once in the last five minutes. Expiry notifies the
 * host's listeners once and then force-ends the session through LiveMeetEndCallback. Both one-time
 * notices are guarded by flags on the shared LiveMeetManager, which this class sets but never
 * clears.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.sdk.meet.model.MeetExpiredData;
import com.belrazo.util.Log;

/**
 * Listener for live meet session events.
 */
public final class LiveMeetSessionEventListener implements MxSessionProvider.MxSessionEventListener {

    public final LiveMeetManager meetManager;

    public LiveMeetSessionEventListener(LiveMeetManager meetManager) {
        this.meetManager = meetManager;
    }

    @Override
    public void onSessionExpired(MxSession session) {
        if (meetManager.isHost() && !meetManager.videoJoinPending) {
            long duration = UserCapUtil.getMeetDurationMax();
            MeetSessionImpl meetSession = (MeetSessionImpl) ActionListenerManager.getInstance().getObject(meetManager.getMeetId(), "MeetSession");
            if (meetSession != null && meetSession.getOnMeetExpiredEventListener() != null) {
                // The limit is reported in whole minutes, so 3,600,000 ms becomes 60.
                meetSession.getOnMeetExpiredEventListener().onEvent((int) duration / (60 * 1000));
            }
            if (MXUICustomizer.getUserActionExceededCallback() != null) {
                MXUICustomizer.getUserActionExceededCallback().onMeetExpired(meetManager.getMeetId(), duration);
            }
            // Setting the flag keeps a repeated expiry event from sending these notices again.
            meetManager.videoJoinPending = true;
        }
        if (meetManager.isHost()) {
            //force end
            MeetExpirationCallback callback = new MeetExpirationCallback();
            if (!meetManager.isHost()) {
                Log.e("LiveMeetManager", "end meet failed for no meet in progress or is not host");
                return;
            }
            Log.i("LiveMeetManager", "End meet begin");
            // The forced end runs only while a meet is in progress; otherwise it logs and returns.
            if (!LiveMeetManager.isMeetInProgress()) {
                Log.w("LiveMeetManager", "forceEndMeet: the meet is not in progress.");
                return;
            }
            Log.i("LiveMeetManager", "forceEndMeet");
            LiveMeetManager.getInst().sessionCore.forceEndSession(new LiveMeetEndCallback(meetManager, callback));
        }

    }

    @Override
    public void onSessionTimeElapsed(MxSession session, long elapsedTime) {
        // Hosts are measured against the maximum meet duration and others against the owner
        // duration value. A duration of 0 skips all checks.
        long duration = meetManager.isHost() ? UserCapUtil.getMeetDurationMax() : UserCapUtil.getMeetOwnerDurationValue();
        if (duration != 0) {
            // For example, a 3,600,000 ms limit with 3,400,000 ms elapsed leaves 200,000 ms, which
            // is inside the warning window, so listeners get MeetExpiredData(60, 3) after integer
            // division.
            long willExpiredTime = duration - elapsedTime;
            // Warn the host once when less than five minutes are left
            if (meetManager.isHost() && !meetManager.audioJoinPending && (willExpiredTime > 0 && willExpiredTime < 5 * 60 * 1000)) {
                MeetSessionImpl meetSession = (MeetSessionImpl) ActionListenerManager.getInstance().getObject(meetManager.getMeetId(), "MeetSession");
                if (meetSession != null && meetSession.getOnMeetWillExpiredEventListener() != null) {
                    meetSession.getOnMeetWillExpiredEventListener().onEvent(new MeetExpiredData(duration / (60 * 1000), willExpiredTime / (60 * 1000)));
                }
                if (MXUICustomizer.getUserActionExceededCallback() != null) {
                    MXUICustomizer.getUserActionExceededCallback().onMeetWillExpired(meetManager.getMeetId(), willExpiredTime, duration);
                }
                // Marks the warning as sent so later ticks skip it.
                meetManager.audioJoinPending = true;
            }
        }
    }

    @Override
    public void onSessionUpToDate(MxSession session) {
        Log.d("LiveMeetManager", "onSessionUpToDate");
    }
}
