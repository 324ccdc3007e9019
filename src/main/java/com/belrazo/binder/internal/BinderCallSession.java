/*
 * Ties a call to a meet session so that a call can turn into a meet and be logged when it ends.
 * The constructor subscribes the object to EventBus, builds a binder interactor and, for the host,
 * starts a repeating timer task. EventBus handlers react to roster, audio and session events: they
 * switch the call to a meet, leave it, or pass reconnect states on to the listener. Hanging up
 * writes a status to the call log, and onDisconnected releases the timer, meet session, interactor
 * and EventBus registration.
 */
package com.belrazo.binder.internal;

import android.os.Handler;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetParticipant;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Call session backed by a meet session. It registers itself with EventBus when created and
 * unregisters on disconnect.
 */
public final class BinderCallSession extends AbstractMeetCallSession {

    /**
     * Several methods check this for null and then do nothing or return null.
     */
    public final Call call;
    public CallSessionListener callListener;

    /**
     * Created in the constructor and released, then set to null, once the meet starts or the
     * session disconnects. After that, invitePeer and the tagging step in the roster handler are
     * skipped.
     */
    public BinderInteractorImpl interactor;

    /**
     * Guards the EventBus unregister so that a second disconnect does not unregister again.
     */
    public boolean registered;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the session must
     * be built on a thread that has one. onMeetEnded posts its work here.
     */
    public final Handler handler = new Handler();

    public static final int NONE_VALUE = 0;

    public BinderCallSession(Call call, MeetSessionImpl session) {
        super(session);

        this.call = call;

        // Registered here and unregistered only in onDisconnected, so every session that is
        // created must be disconnected to stop receiving events.
        EventBus.register(this);
        registered = true;

        interactor = new BinderInteractorImpl();
        interactor.init(null, null);
        // The interactor is loaded with the binder of the current live meet. The roster handler
        // later uses it to tag that binder.
        interactor.load(LiveMeetManager.getInst().getMeetBinderId(), null);

        // The host runs a periodic timer task while the call session is alive.
        if (LiveMeetManager.getInst().isHost()) {
            Log.i("r", "startTimer()");
            // timer and pendingTask are inherited and are reused only when null. onDisconnected
            // nulls both because a cancelled Timer or TimerTask cannot be scheduled again.
            if (timer == null) {
                timer = new Timer("call_session_timer");
            }
            if (pendingTask == null) {
                pendingTask = new StopTimerTask(this);
            }
            // Delay and period are in milliseconds, so the task first runs 90 seconds after
            // creation and then every 90 seconds until onDisconnected cancels it.
            timer.schedule(pendingTask, 90000L, 90000L);
        }
    }

    @Override
    public final void setListener(CallSessionListener listener) {
        this.callListener = listener;
    }

    /*
     * Sends a DTMF code.
     */
    @Override
    public final void sendKey(char code) {
        Log.i("bd", "sendDtmfCode: code={}", code);
        LiveMeetManager.getInst().sendDtmfCode(code);
    }

    @Override
    public final void reset() {
        // Switch the call to meet
        inCall = false;
        Log.i("bd", "switchCall: switching");
        // inCall is cleared before the switch starts. While it is false, the roster-left branch
        // will not end the meet and a non-host hangup will not log ENDED.
        LiveMeetManager.getInst().switchCallToMeet(new SwitchCallCallback(this));
    }

    /*
     * Returns the state of the call.
     */
    @Override
    public final CallState getController() {
        // Returns null when there is no call.
        return call != null ? call.getCallState() : null;
    }

    @Override
    public final void onDisconnected() {
        // Teardown runs in a fixed order: stop the timer, clean up the meet session, clear the
        // reconnect flag and listener, release the interactor, and unregister from EventBus. Every
        // step checks for null or uses a flag, so a repeated call only resets the two fields
        // again.
        Log.i("r", "stopTimer()");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
        }

        // Cleanup meet session and unregister listeners
        if (meetSession != null) {
            meetSession.cleanup();
            meetSession = null;
        }

        reconnecting = false;
        callListener = null;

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
        // The peer is invited before the interactor is released, because invitePeer needs the
        // interactor. Reversing these two steps would skip the invite.
        super.notifyMeetStarted();
        // The host re-invites the peer user into the meet.
        if (LiveMeetManager.getInst().isHost()) {
            invitePeer();
        }
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
    }

    @Override
    public final void onMeetEnded() {
        // Posted rather than run directly, so the runnable executes on the handler's thread.
        handler.post(new CallTimeoutRunnable2(this));
    }

    /**
     * @return the meet of the current meet session, or null if there is none.
     */
    @Override
    public final Meet getMeet() {
        return meetSession != null ? meetSession.getMeet() : null;
    }

    /**
     * Method to send meet invite to peer user.
     */
    public final void invitePeer() {
        Log.i("bd", "invitePeerToMeet");
        if (call == null) {
            return;
        }

        String peerUserId = call.getPeerUserId();
        Log.i("bd", "invitePeerToMeet: peerUserId={}", peerUserId);
        // With no peer ID there is nobody to invite, so the method returns without sending.
        if (app.text.StringChecks.isEmpty(peerUserId)) {
            return;
        }

        if (interactor != null) {
            // Sends an invite for the single peer ID, and InvitePeerCallback receives the result.
            // Nothing is sent once the interactor has been released.
            interactor.sendInvite(null, Arrays.asList(peerUserId), null, null, null,
                    200, null, false, false, true,
                    new InvitePeerCallback());
        }
    }

    /**
     * Returns the peer user of the call, or else the first member of the meet who is not myself.
     */
    @Override
    public final User getUser() {
        // The call's user takes precedence. Without a call, the first meet member who is not
        // myself is returned, and null if there is none.
        if (call != null) {
            return call.resolveUser();
        } else if (meetSession != null) {
            Meet meet = meetSession.getMeet();
            if (meet != null) {
                for (User user : meet.getMembers()) {
                    if (!user.isMyself()) {
                        return user;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Hangs up the call and updates the call log.
     */
    @Override
    public final void setOptions(LogApiCallback listener) {
        Log.i("bd", "hangup() called with listener = {}", listener);
        if (call == null) {
            Log.w("bd", "hangup: invalid call");
            return;
        }

        // Set before any logging. The roster-left handler checks this flag, so it does not end the
        // meet while a hangup is in progress.
        hangingUp = true;

        CallState old = call.getCallState();
        Log.i("bd", "hangup: old state={}", old);

        // The host records ENDED for a connected call and CANCELED for one still being set up, then
        // delegates to super. Other states leave the log untouched.
        if (LiveMeetManager.getInst().isHost()) {
            if (old == CallState.CONNECTED) {
                updateCallLog(call, CallState.ENDED, null);
            }
            if (old == CallState.INITIALIZED
                    || old == CallState.RINGING
                    || old == CallState.CONNECTING) {
                // update call log, even when caller hang up before inviting peer to meet
                updateCallLog(call, CallState.CANCELED, null);
            }
            super.setOptions(listener);
        } else {
            if (old == CallState.CONNECTED && inCall) {
                updateCallLog(call, CallState.ENDED, null);
            }
            super.setOptions(listener);
        }
    }

    /**
     * Does nothing except log when either the call or its call log is null. newStatus is
     * dereferenced only when a log exists, and its code is what gets sent.
     */
    public static void updateCallLog(Call call, CallState newStatus, Interactor.Callback callback) {
        Log.i("bd", "updateCallLog: newStatus={}", newStatus);
        UserCallLog callLog = null;
        if (call != null) {
            callLog = call.callLog;
        }
        if (callLog != null) {
            InteractorFactory.getInstance().makeUserCallLogsInteractor()
                    .updateCallLog(callLog, newStatus.code, callback);
        } else {
            Log.i("bd", "updateCallLog: call log does not exist!");
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onAudioEvent(AudioEvent ue) {
        // Two event types switch automatic screen-off on and off, and every other type is ignored.
        switch (ue.type) {
            case 1794:
                LiveMeetManager.getInst().toggleAutoScreenOff(true);
                break;
            case 1795:
                LiveMeetManager.getInst().toggleAutoScreenOff(false);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a roster joining (1025) or leaving (1027) the session.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(SessionRosterState te) {
        switch (te.type) {
            case 1025:
                // The call becomes a meet if more than two have joined. It also does so if the
                // roster is a non-self peer still waiting to respond and the session already lists
                // more than two participants. For example, joined 2, a waiting peer and 3
                // participants switches, while 2 participants does not.
                int joined = countJoinedParticipants();
                boolean invitedPeer = !te.roster.isMyself() &&
                        te.roster.getInvitedState() == SessionRoster.InviteState.WAIT_FOR_RESPONSE;
                boolean callJoined = false;
                if (joined > 2) {
                    callJoined = true;
                } else if (invitedPeer) {
                    int count = 0;
                    if (meetSession != null) {
                        List<MeetParticipant> participants = meetSession.getParticipants();
                        if (participants != null) {
                            count = participants.size();
                        }
                    }
                    if (count > 2) {
                        callJoined = true;
                    }
                }
                if (callJoined) {
                    if (interactor != null) {
                        HashMap<String, String> tagMap = new HashMap<>();
                        // The flag is stored as the string "false".
                        tagMap.put("API_MXCallFlag", Boolean.FALSE.toString());
                        interactor.createUniqueTags(tagMap, new SwitchToMeetCallback2(this));
                    }
                    // Called after createUniqueTags because notifyMeetStarted releases the
                    // interactor. Calling it first would skip the tagging.
                    notifyMeetStarted();
                }
                break;
            case 1027:
                // The meet is ended or left only while in a call, not hanging up, and with fewer
                // than two joined. The call log is then updated to ENDED only if the call was
                // CONNECTED.
                if (meetSession != null && inCall && countJoinedParticipants() < 2 && !hangingUp) {
                    meetSession.endOrLeaveMeet(null);
                    if (call != null) {
                        CallState old = call.getCallState();
                        Log.i("bd", "onRosterLeft: old state={}", old);
                        if (old == CallState.CONNECTED) {
                            updateCallLog(call, CallState.ENDED, null);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ChatCoverData ue) {
        switch (ue.type) {
            default:
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(BooleanOptionItem ue) {
        // For type 257 the listener is told first, because onDisconnected sets callListener to
        // null. The other four types map to a reconnect state.
        switch (ue.type) {
            case 257:
                Log.i("bd", "onSessionEnded");
                if (callListener != null) {
                    callListener.onCallSessionEnded(null);
                }
                onDisconnected();
                break;
            case 265:
                onEvent(MeetSession.ReconnectState.RECONNECTING);
                break;
            case 264:
                onEvent(MeetSession.ReconnectState.RECONNECTED);
                break;
            case 266:
                onEvent(MeetSession.ReconnectState.RECONNECT_TIMEOUT);
                break;
            case 263:
                onEvent(MeetSession.ReconnectState.RECONNECT_FAILED);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onEvent(Object reconnectState) {
        // An argument that is not a ReconnectState throws ClassCastException.
        onEvent((MeetSession.ReconnectState)reconnectState);
    }

    /**
     * Runs in two passes. The first sets the reconnecting flag and runs any waiting task, and the
     * second notifies the listener. So the listener always sees the updated flag, and after a
     * reconnect the pending task has already run. A timeout and a failure are handled the same
     * way.
     */
    public final void onEvent(MeetSession.ReconnectState reconnectState) {
        switch (reconnectState) {
            case RECONNECTING:
                reconnecting = true;
                break;
            case RECONNECTED:
                reconnecting = false;
                // Run the task that waited for the reconnection.
                if (reconnectTask != null) {
                    // The task runs on the calling thread and is then cleared, so each task runs
                    // at most once.
                    reconnectTask.run();
                    reconnectTask = null;
                }
                break;
            case RECONNECT_FAILED:
            case RECONNECT_TIMEOUT:
                reconnecting = false;
                break;
            default:
                break;
        }

        switch (reconnectState) {
            case RECONNECTING:
                if (callListener != null) {
                    callListener.onCallSessionReconnecting(this);
                }
                break;
            case RECONNECTED:
                if (callListener != null) {
                    callListener.onCallSessionReconnected(this);
                }
                break;
            case RECONNECT_TIMEOUT:
            case RECONNECT_FAILED:
                if (callListener != null) {
                    callListener.onCallSessionReconnectFailed(this);
                }
                break;
            default:
                break;
        }
    }

}
