/*
 * Runs a one-to-one audio call on top of a meet session and reports its state to a listener. The
 * constructor registers with EventBus and loads the meet's binder into an interactor. For the host
 * it also starts a 90-second timer and invites the peer. Roster and session events then move the
 * state through CONNECTING and CONNECTED to ENDED, DECLINED or CANCELED. When more than two people
 * are involved, the call is handed over to a full meet. onDisconnected undoes the constructor's
 * setup and runs when the session ends.
 */
package com.belrazo.binder.internal;

import android.os.Handler;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.impl.MeetParticipantImpl;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetParticipant;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public final class MeetCallSession extends AbstractMeetCallSession {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Null until a state is set; the constructor sets CONNECTED only for non-hosts, and
     * onDisconnected clears it back to null.
     */
    public CallState callState;
    public User peer;
    public final Meet meet;
    /**
     * Tracks EventBus registration so onDisconnected unregisters at most once.
     */
    public boolean registered;

    /**
     * Set to null by notifyMeetStarted, onDisconnected and the switch to a meet, so every use
     * checks it for null first.
     */
    public BinderInteractorImpl interactor;
    /**
     * Created on the constructing thread, so it posts to that thread's Looper; Android throws if
     * that thread has none.
     */
    public final Handler handler = new Handler();

    public MeetCallSession(User peer,
                           Meet meet,
                           MeetSessionImpl meetSession,
                           AudioCallSessionCallback callback) {
        super(meetSession);
        this.peer = peer;
        this.meet = meet;
        // Registering here lets both onSubscribeEvent methods receive roster and session events
        // from construction on.
        EventBus.register(this);
        registered = true;

        UserBinder userBinder = ((MeetImpl)meet).getUserBinder();
        interactor = new BinderInteractorImpl();
        // The interactor is initialised with a members callback, then loaded with the meet's
        // binder, then subscribed to members, in that order.
        interactor.init(new BinderMembersCallback2(this), null);
        interactor.load(userBinder, null);
        interactor.subscribeMembers(null);

        // Only the host runs the timer and may invite; a non-host is marked CONNECTED at once and
        // reported complete.
        if (LiveMeetManager.getInst().isHost()) {
            Log.i("r", "startTimer()");
            if (timer == null) {
                timer = new Timer("call_session_timer");
            }

            if (pendingTask == null) {
                pendingTask = new StopTimerTask(this);
            }
            // StopTimerTask first runs 90 seconds after start and then every 90 seconds until
            // onDisconnected cancels the timer and task.
            timer.schedule(pendingTask, 90000L, 90000L);

            // A start time of 0 triggers an invitation to the peer; a null binder or a non-zero
            // start time skips it and reports the session complete straight away.
            if (userBinder != null && userBinder.getScheduledStartTime() == 0) {
                Log.i("j7", "sendMeetInvitation: peer={}", peer);
                // With no peer the constructor returns here without inviting and without calling
                // the callback.
                if (peer == null) {
                    Log.w("j7", "sendMeetInvitation: no peer info");
                    return;
                }

                UserObject userObj= ((UserImpl)peer).getUserObject();

                ArrayList<String> emails = null;
                ArrayList<String> userIds = null;
                ArrayList<String> contactIds = new ArrayList<>();
                HashMap empOrgs = new HashMap();
                // Picks one way to address the peer: user id first, else email, else the unique
                // id. The unique id goes in contactIds when the peer shares the current user's
                // org, otherwise in empOrgs under the peer's org id. For example, a peer with no
                // user id or email in another org gives empOrgs {orgId: [uniqueId]}.
                if (!app.text.StringChecks.isEmpty(userObj.getUserId())) {
                    userIds = new ArrayList<>();
                    userIds.add(userObj.getUserId());
                } else if (!app.text.StringChecks.isEmpty(userObj.getEmail())) {
                    emails = new ArrayList<>();
                    emails.add(userObj.getEmail());
                } else {
                    if (StringUtils.equals(MyProfileInteractorImpl.getInstance().getCurrentUser().getOrgId(), peer.getOrgId())) {
                        contactIds.add(peer.getUniqueId());
                    } else {
                        ArrayList<String> contactIdList = new ArrayList<>();
                        contactIdList.add(peer.getUniqueId());
                        empOrgs.put(peer.getOrgId(), contactIdList);
                    }
                }
                // The invitation result goes to MeetInvitationCallback, which holds this session
                // and the caller's callback.
                LiveMeetManager.getInst().invite(emails, userIds, contactIds, null, empOrgs, null, new MeetInvitationCallback(this, callback));
            } else if (callback != null) {
                callback.meetCallback.callback.onCompleted(this);
            }
        } else {
            callState = CallState.CONNECTED;
            if (callback != null) {
                callback.meetCallback.callback.onCompleted(this);
            }
        }
    }

    // Both call the base setOptions, skipping the cancel check of this class.
    public static void callSuperSetOptions(MeetCallSession session) {
        session.superSetOptions(null);
    }

    public static void callBaseSetOptions(MeetCallSession session) {
        session.superSetOptions(null);
    }

    @Override
    public final CallState getController() {
        // May return null before the first state is set or after onDisconnected.
        return callState;
    }

    @Override
    public final void onDisconnected() {
        // Tears down the timer, pending task, meet session, reconnect flag, state, interactor and
        // EventBus registration. Each step is guarded by a null or flag check, so a second call
        // does nothing extra.
        Log.i("r", "stopTimer()");
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
        }
        if (meetSession != null) {
            meetSession.cleanup();
            meetSession = null;
        }

        reconnecting = false;
        callState = null;
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
        if (registered) {
            EventBus.unregister(this);
            registered = false;
        }
    }

    @Override
    public final void notifyMeetStarted() {
        // Calls the base first, then drops the interactor so later roster events skip the tag
        // request.
        super.notifyMeetStarted();
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
    }

    @Override
    public final void onMeetEnded() {
        // The timeout runnable runs on the handler's thread rather than on the caller's thread.
        handler.post(new CallTimeoutRunnable(this));
    }

    @Override
    public final Meet getMeet() {
        return meet;
    }

    @Override
    public final void onEvent(Object o) {
        onEvent((MeetSession.ReconnectState)o);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(SessionRosterState state) {
        boolean isVoipJoined;
        boolean isTelJoined;
        switch (state.type) {
            case 1025: // user roster entered
                int userCount = countJoinedParticipants();
                Log.i("j7", "Callback_onUserRosterEnter: joinedUserCount={}, roster={}",
                        userCount, state.roster);
                // Moves to CONNECTING when someone other than this user has joined and exactly two
                // users are joined.
                if (listener != null &&
                        !state.roster.isMyself() && state.roster.getInvitedState() == SessionRoster.InviteState.JOINED &&
                        userCount == 2) {
                    callState = CallState.CONNECTING;
                    listener.onCallStateChanged(callState);
                }

                SessionRoster roster = state.roster;
                boolean waitingForResponse = !roster.isMyself() &&
                        roster.getInvitedState() == SessionRoster.InviteState.WAIT_FOR_RESPONSE;
                int participantCount = 0;
                // A participant still waiting to respond is not counted as joined, so the
                // session's participant list is checked as well. For example, 2 joined plus 1
                // invited gives 3 participants.
                if (userCount <= 2 && waitingForResponse && meetSession != null) {
                    List<MeetParticipant> participants = meetSession.getParticipants();
                    if (participants != null) {
                        participantCount = participants.size();
                    }
                }
                // More than two people turns the call into a meet. The call flag tag is set to
                // false, the base notifyMeetStarted is called directly, and only then is the
                // interactor released. The tag request must be issued before the interactor is
                // cleaned up.
                if (userCount > 2 || participantCount > 2) {
                    if (interactor != null) {
                        HashMap<String, String> customProperty = new HashMap<>();
                        customProperty.put("API_MXCallFlag", Boolean.FALSE.toString());
                        interactor.createUniqueTags(customProperty, new SwitchToMeetCallback(this));
                    }

                    super.notifyMeetStarted();
                    if (interactor != null) {
                        interactor.cleanup();
                        interactor = null;
                    }
                }
                break;
            case 1026: // user roster updated
                // An update counts only when the changed channel is one the user is now in, e.g. a
                // Voip update with isInVoipChannel true.
                isVoipJoined = state.roster.getUpdatedType() == SessionRoster.UpdatedType.Voip &&
                        state.roster.isInVoipChannel();
                isTelJoined = state.roster.getUpdatedType() == SessionRoster.UpdatedType.Telephony &&
                        state.roster.isInTelephonyChannel();
                if (listener != null && !state.roster.isMyself() &&
                        callState == CallState.CONNECTING &&
                        (isVoipJoined || isTelJoined)) {
                    Log.i("j7", "Callback_onUserRosterUpdated: isVoipJoined={}, isTelJoined={}, mCallState={}, roster={}",
                            isVoipJoined, isTelJoined, callState, state.roster);
                    // CONNECTED is reached only from CONNECTING, so an update before the peer
                    // joins has no effect.
                    callState = CallState.CONNECTED;
                    listener.onCallStateChanged(callState);
                }
                break;
            case 1027:
                // While in a call and not hanging up, dropping below two joined users marks the
                // call DECLINED for the listener and ends or leaves the meet. The joined count is
                // taken again before ending.
                if (meetSession != null && inCall) {
                    if (countJoinedParticipants() < 2 && !hangingUp && listener != null) {
                        callState = CallState.DECLINED;
                        listener.onCallStateChanged(callState);
                    }
                    if (meetSession != null && inCall && countJoinedParticipants() < 2 && !hangingUp) {
                        meetSession.endOrLeaveMeet(null);
                    }
                }
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(BooleanOptionItem event) {
        // Types 265, 264, 263 and 266 map to RECONNECTING, RECONNECTED, RECONNECT_FAILED and
        // RECONNECT_TIMEOUT and share the ReconnectState handler.
        switch (event.type) {
            case 265:
                onEvent(MeetSession.ReconnectState.RECONNECTING);
                break;
            case 264:
                onEvent(MeetSession.ReconnectState.RECONNECTED);
                break;
            case 263:
                onEvent(MeetSession.ReconnectState.RECONNECT_FAILED);
                break;
            case 266:
                onEvent(MeetSession.ReconnectState.RECONNECT_TIMEOUT);
                break;
            case 257: // session ended
                Log.i("j7", "onSessionEnded: mCallState={}", callState);
                // Only a null, CONNECTED or CONNECTING state becomes ENDED; a DECLINED or CANCELED
                // state set earlier is kept and reported as final.
                if (callState == null || callState == CallState.CONNECTED ||
                        callState == CallState.CONNECTING) {
                    callState = CallState.ENDED;
                }

                if (listener != null) {
                    listener.onCallStateChanged(callState);
                    listener.onCallSessionEnded(this);
                }

                // Cleanup runs after the listener calls, so the listener still sees the session
                // before its interactor and meet session are released.
                onDisconnected();
                break;
        }
    }

    @Override
    public final User getUser() {
        // Prefers the first member of the live meet who is not the current user. It falls back to
        // the construction-time peer when there is no session, no meet or no other member.
        if (meetSession != null) {
            Meet meet = meetSession.getMeet();
            if (meet != null) {
                for (User user: meet.getMembers()) {
                    if (!user.isMyself()) {
                        return user;
                    }
                }
            }
        }
        return peer;
    }

    @Override
    public final void reset() {
        // Leaves the call and, while the interactor exists, sets the call flag tag to false with
        // the same request used when switching to a meet.
        inCall = false;
        if (interactor != null) 
        {
            HashMap<String, String> customProperty = new HashMap<>();
            customProperty.put("API_MXCallFlag", Boolean.FALSE.toString());
            interactor.createUniqueTags(customProperty, new SwitchToMeetCallback(this));
        }
    }

    public final void onEvent(MeetSession.ReconnectState reconnectState) {
        // RECONNECTED runs any pending reconnect task once and clears it; failure and timeout only
        // clear the reconnecting flag.
        switch (reconnectState) {
            case RECONNECTING:
                reconnecting = true;
                break;
            case RECONNECTED:
                reconnecting = false;
                if (reconnectTask != null) {
                    reconnectTask.run();
                    reconnectTask = null;
                }
                break;
            case RECONNECT_FAILED:
            case RECONNECT_TIMEOUT:
                reconnecting = false;
                break;
        }

        // After reconnecting, checks the first other participant that has a roster. If that
        // participant is in the VoIP or telephony channel, CONNECTING is promoted to CONNECTED.
        // The loop stops at that participant whatever the result.
        if (reconnectState == MeetSession.ReconnectState.RECONNECTED) {
            if (meetSession == null) {
                Log.w("j7", "checkPeerJoined: no meet session");
                return;
            }

            List<MeetParticipant> participants = meetSession.getParticipants();
            if (participants != null) {
                for (MeetParticipant participant: participants) {
                    MeetParticipantImpl p = (MeetParticipantImpl)participant;
                    SessionRoster roster = p.getSessionRoster();
                    if (roster != null && !roster.isMyself()) {
                        boolean isVoipJoined = roster.isInVoipChannel();
                        boolean isTelJoined = roster.isInTelephonyChannel();
                        Log.i("j7", "checkPeerJoined: isVoipJoined={}, isTelJoined={}", isVoipJoined, isTelJoined);

                        if (listener != null &&
                                callState == CallState.CONNECTING &&
                                (isVoipJoined || isTelJoined)) {
                            callState = CallState.CONNECTED;
                            listener.onCallStateChanged(callState);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void sendKey(char key) {
        // Key sending is not supported for this session and always throws.
        throw new UnsupportedOperationException("Not support for Belrazo Audio");
    }

    @Override
    public final void setOptions(LogApiCallback options) {
        // A host leaving before anyone else has joined (fewer than two joined) reports CANCELED
        // before the base handling runs.
        if (LiveMeetManager.getInst().isHost() && countJoinedParticipants() < 2) {
            callState = CallState.CANCELED;
            if (listener != null) {
                listener.onCallStateChanged(callState);
            }
        }

        super.setOptions(options);
    }

    /**
     * Private, so only this class and its static helpers reach the base implementation directly.
     */
    private void superSetOptions(LogApiCallback options) {
        super.setOptions(options);
    }
}
