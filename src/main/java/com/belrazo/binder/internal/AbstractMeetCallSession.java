/*
 * Base class for a call session that wraps a MeetSessionImpl and is shared between a listener and
 * subclasses. Setting a listener drives it. A null listener triggers the subclass's
 * onDisconnected. A non-null listener with more than two joined participants triggers
 * notifyMeetStarted, which clears inCall once, or while reconnecting keeps it and stores a fresh
 * reconnect task. setOptions sets hangingUp and asks the session to end or leave, and subclasses
 * supply onDisconnected and onMeetEnded.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.sdk.meet.model.MeetParticipant;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.util.Log;

import java.util.List;
import java.util.Timer;

public abstract class AbstractMeetCallSession implements MeetSessionBridge, EventListener {

    private static final String TAG = "r";

    /**
     * notifyMeetStarted reads this to choose between finishing the start and deferring it with a
     * reconnect task.
     */
    public boolean reconnecting;

    public CallSessionListener listener;

    /**
     * The constructor sets this to true and notifyMeetStarted clears it; once it is false, later
     * start notices are logged and ignored.
     */
    public boolean inCall;

    public MeetSessionImpl meetSession;

    public CloseClickListener reconnectTask;

    public StopTimerTask pendingTask;

    public Timer timer;

    public boolean hangingUp;

    public AbstractMeetCallSession(MeetSessionImpl meetSession) {
        this.meetSession = meetSession;
        this.inCall = true;
    }

    @Override
    public void setListener(CallSessionListener listener) {
        this.listener = listener;
        if (listener == null) {
            onDisconnected();
        } else {
            // The test is strictly more than two: two joined participants send no start notice,
            // three do.
            if (countJoinedParticipants() > 2) {
                notifyMeetStarted();
            }
        }
    }

    /**
     * Counts the participants in JOINED state, reading the field once into a local; a null session
     * or a null participant list gives 0. For example, two JOINED participants and one in another
     * state give 2.
     */
    public final int countJoinedParticipants() {
        MeetSession session = meetSession;
        if (session == null)
            return 0;
        int count = 0;
        List<MeetParticipant> participants = session.getParticipants();
        if (participants != null) {
            for (MeetParticipant participant : participants) {
                if (participant.getState() == MeetParticipant.MeetParticipantState.JOINED)
                    count++;
            }
        }
        return count;
    }

    public void notifyMeetStarted() {
        Log.i(TAG, "notifyMeetStarted: mIsCall={}", inCall);
        if (!inCall) {
            Log.w(TAG, "notifyMeetStarted: not in call");
            return;
        }
        // While reconnecting, inCall stays true so that a later call can still complete the start.
        if (!reconnecting) {
            reconnectTask = null;
            inCall = false;
        } else {
            Log.w(TAG, "checkReconnecting: reconnecting...");
            reconnectTask = new CloseClickListener(this);
        }
    }

    public abstract void onDisconnected();

    // Ends or leaves the meet session
    @Override
    public void setOptions(final LogApiCallback callback) {
        Log.i(TAG, "hangup() called with listener = {}", callback);
        MeetSession session = this.meetSession;
        // With no session, the method returns early and leaves hangingUp unchanged.
        if (session == null) {
            Log.w(TAG, "hangup: invalid meet session");
            if (callback != null) {
                Log.i("o", "onCompleted: result={}", new Object[]{null});
            }
            return;
        }
        // Set before endOrLeaveMeet so the flag is already in place even if the session responds
        // during that call.
        hangingUp = true;
        session.endOrLeaveMeet(callback);
    }

    public abstract void onMeetEnded();
}
