/*
 * Implements a live meeting session on top of the LiveMeetManager singleton. Commands such as
 * inviting, VoIP join and leave, muting, sharing and video are forwarded to the manager, with
 * adapter callbacks wrapping the caller's ApiCallback. The object also subscribes to the internal
 * EventBus and turns numeric type codes on audio, roster, share and option events into typed
 * states for whichever EventListener fields are set. Construction registers it with the bus and
 * with ActionListenerManager. cleanup() undoes both, and checkup() redoes them only after such a
 * cleanup. A meet-ended event notifies its listener and then calls cleanup() itself.
 */
package com.belrazo.sdk.meet.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.AudioAutoJoinCallback3;
import com.belrazo.binder.internal.AudioEvent;
import com.belrazo.binder.internal.BooleanOptionItem;
import com.belrazo.binder.internal.EventBus;
import com.belrazo.binder.internal.FileSharingCallback;
import com.belrazo.binder.internal.InviteParticipantsCallback2;
import com.belrazo.binder.internal.InviteParticipantsCallback4;
import com.belrazo.binder.internal.MeetEndCallback2;
import com.belrazo.binder.internal.MeetSessionCreator;
import com.belrazo.binder.internal.MeetApiCallbackAdapter;
import com.belrazo.binder.internal.MuteCallbackAdapter;
import com.belrazo.binder.internal.ScreenSharingCallbackAdapter;
import com.belrazo.binder.internal.SessionRosterState;
import com.belrazo.binder.internal.StartVideoCallbackAdapter;
import com.belrazo.binder.internal.ChatCoverData;
import com.belrazo.binder.internal.VoidMeetCallback;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.core.audio.MXAudioManager;
import com.belrazo.meetsdk.Participant;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetExpiredData;
import com.belrazo.sdk.meet.model.MeetParticipant;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.util.Log;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MeetSessionImpl implements MeetSession {
    /**
     * Built from the UserBinder in the constructor. Its id keys the ActionListenerManager
     * registration, and its binder's ids are the strings writeToParcel writes.
     */
    public final MeetImpl meet;
    /**
     * Each listener field is set by its matching setter and stays null until then. Every event
     * handler checks for null before calling a listener, so an unset listener simply drops that
     * event.
     */
    public EventListener participantJoinedEventListener;
    public EventListener participantLeftEventListener;
    public EventListener participantUpdatedEventListener;
    public EventListener usersInvitedEventListener;
    public EventListener videoStateEventListener;
    public EventListener screenShareStateEventListener;
    public EventListener fileShareStateEventListener;
    public EventListener voIPStateEventListener;
    public EventListener reconnectEventListener;
    public EventListener meetEndedEventListener;
    public EventListener meetExpiredEventListener;
    public EventListener meetWillExpiredEventListener;
    public EventListener recordingUrlReadyEventListener;

    /**
     * Android uses this creator to rebuild instances from a Parcel. It has to read what
     * writeToParcel writes, in the same order.
     */
    public static final Parcelable.Creator<MeetSession> CREATOR = new MeetSessionCreator();
    /**
     * Set by cleanup(), read and reset by checkup(). The constructor's registration leaves it false.
     */
    public boolean cleanedUp = false;

    public void checkup() {
        // Re-register after a previous cleanup()
        if (this.cleanedUp) {
            // The flag guard means a session that was never cleaned up is not put into the manager
            // or onto the bus a second time.
            ActionListenerManager.getInstance().putObject(meet.getID(), "MeetSession", this);
            EventBus.register(this);
            cleanedUp = false;
        }
    }

    public MeetSessionImpl(UserBinder userBinder) {
        meet = new MeetImpl(userBinder);
        // Registration happens immediately, so the session starts receiving bus events as soon as
        // it is built.
        ActionListenerManager.getInstance().putObject(meet.getID(), "MeetSession", this);
        EventBus.register(this);
        cleanedUp = false;
    }

    @Override
    public void cleanup() {
        // Listeners are cleared before the bus unregister. cleanedUp is set last so that a later
        // checkup() knows to register again.
        setOnMeetEndedEventListener(null);
        setOnMeetExpiredEventListener(null);
        setOnMeetWillExpiredEventListener(null);
        setOnReconnectEventListener(null);
        setOnRecordingUrlReadyEventListener(null);
        setOnScreenShareStateEventListener(null);
        setOnFileShareStateEventListener(null);
        setOnVideoStateEventListener(null);
        setOnVoIPStateEventListener(null);
        setOnUsersInvitedEventListener(null);
        setOnParticipantUpdatedEventListener(null);
        setOnParticipantJoinedEventListener(null);
        setOnParticipantLeftEventListener(null);
        EventBus.unregister(this);
        ActionListenerManager.getInstance().removeObject(meet.getID(), "MeetSession");
        cleanedUp = true;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no special contents, such as file
        // descriptors.
        return 0;
    }

    @Override
    public void endOrLeaveMeet(ApiCallback<String> apiCallback) {
        Log.i("MeetSessionImpl", "endOrLeaveMeet() called with: apiCallback = {}", apiCallback);
        // The meet id is read at call time and handed to the end callback together with the
        // caller's callback.
        String sessionKey = LiveMeetManager.getInst().getMeetId();
        LiveMeetManager.getInst().leaveOrEndMeet(new MeetEndCallback2(sessionKey, apiCallback));
    }

    @Override
    public Meet getMeet() {
        return meet;
    }

    public EventListener<Integer> getOnMeetExpiredEventListener() {
        return meetExpiredEventListener;
    }

    public EventListener<MeetExpiredData> getOnMeetWillExpiredEventListener() {
        return meetWillExpiredEventListener;
    }

    public EventListener<String> getOnRecordingUrlReady() {
        return recordingUrlReadyEventListener;
    }

    public EventListener<List<User>> getOnUsersInvitedEventListener() {
        return usersInvitedEventListener;
    }

    @Override
    public List<MeetParticipant> getParticipants() {
        // Builds a new list on each call and casts every Participant to SessionRoster. A null list
        // from the manager yields null, and an empty one yields an empty list.
        List<Participant> all = LiveMeetManager.getInst().getAllParticipants();
        if (all != null) {
            List<MeetParticipant> result = new ArrayList<>();
            for (Participant participant : all) {
                result.add(new MeetParticipantImpl((SessionRoster) participant));
            }
            return result;
        }
        return null;
    }

    @Override
    public void inviteParticipants(String comment, List<String> binderUniqueIDs, ApiCallback<Void> cb) {
        Log.i("MeetSessionImpl", "inviteParticipants() called with: orgId = {}, uniqueIDs = {}, apiCallback = {}", comment, binderUniqueIDs, cb);
        LiveMeetManager meetManager = LiveMeetManager.getInst();
        String binderId = meetManager.getMeetId();
        // The invitation is not sent directly. The session owner's capabilities for the current
        // meet id are fetched first, and the callback receives the ids, the manager, the caller's
        // callback and the comment to carry on from there.
        InteractorFactory.getInstance().makeUserCapInteractor().fetchSessionOwnerCap(binderId, new InviteParticipantsCallback2(binderUniqueIDs, meetManager, cb, comment));
    }

    @Override
    public void inviteParticipants(List<User> emails, ApiCallback<Void> cb) {
        // emails must be non-null, because its size is read for this log line before anything else
        // happens.
        Log.i("MeetSessionImpl", "inviteParticipants() called with: users.size = {}, apiCallback = {}", emails.size(), cb);
        LiveMeetManager meetManager = LiveMeetManager.getInst();
        String binderId = meetManager.getMeetId();
        InteractorFactory.getInstance().makeUserCapInteractor().fetchSessionOwnerCap(binderId, new InviteParticipantsCallback4(emails, meetManager, cb));
    }

    @Override
    public void joinVoIP(boolean audioConfMutedDefault, ApiCallback<Void> cb) {
        Log.i("MeetSessionImpl", "joinVoIP() called with: status = {}, apiCallback = {}", audioConfMutedDefault, cb);
        // The caller's callback is wrapped in AudioAutoJoinCallback3, which receives the join
        // result.
        LiveMeetManager.getInst().joinAudio(audioConfMutedDefault, true, new AudioAutoJoinCallback3(cb));
    }

    @Override
    public void leaveVoIP() {
        Log.i("MeetSessionImpl", "leaveVoIP() called.");
        // The outcome goes to a VoidMeetCallback, so the caller gets no result back.
        LiveMeetManager.getInst().leaveAudio(new VoidMeetCallback());
    }

    public void mute(boolean mute, ApiCallback<Void> listener) {
        Log.i("MeetSessionImpl", "mute() called with mute = {}, listener = {}", mute, listener);
        // Without the current user's roster there is no mute state to compare against, so the
        // listener gets an error with code 0.
        SessionRoster myRoster = LiveMeetManager.getInst().getMyRoster();
        if (myRoster == null) {
            Log.e("MeetSessionImpl", "mute failed with my roster null.");
            if (listener != null) {
                listener.onError(0, "");
            }
            return;
        }
        // Muting needs both membership in the VoIP channel and a VoIP provider. If either is
        // missing, the else branch reports an error with code 0.
        if (myRoster.isInVoipChannel() && LiveMeetManager.getInst().getVoipProvider() != null) {
            MuteCallbackAdapter cb = new MuteCallbackAdapter(listener);
            // Only a change of state calls the provider: mute=false while muted unmutes, and
            // mute=true while unmuted mutes. For example, mute=true when already muted falls
            // through to the last branch, which completes with null without calling the provider.
            if (!mute && myRoster.isVoipMuted()) {
                // to unmute
                LiveMeetManager.getInst().getVoipProvider().unmuteSelf(cb);
            } else if (mute && !myRoster.isVoipMuted()) {
                // to mute
                LiveMeetManager.getInst().getVoipProvider().muteSelf(cb);
            } else { // already in the requested state.
                Log.i("MeetSessionImpl", "mute() done, already in {} status.", mute ? "mute" : "unmute");
                if (listener != null) {
                    listener.onCompleted(null);
                }
            }
        } else {
            Log.e("MeetSessionImpl", "mute failed : VOIP channel {} and VOIP provider is {}.", myRoster.isInVoipChannel(), LiveMeetManager.getInst().getVoipProvider());
            if (listener != null) {
                listener.onError(0, "");
            }
        }
    }

    @Subscribe
    public void onAudioEvent(AudioEvent audioEvent) {
        // Audio event types other than the two below are ignored.
        switch (audioEvent.type) {
            case 1794: // VoIP joined
                if (voIPStateEventListener != null) {
                    voIPStateEventListener.onEvent(MeetSession.VoIPState.VoIP_JOINED);
                }
                break;
            case 1795: // VoIP left
                if (voIPStateEventListener != null) {
                    voIPStateEventListener.onEvent(MeetSession.VoIPState.VoIP_LEFT);
                }
                break;
        }
    }

    @Subscribe
    public void onRosterEvent(SessionRosterState rosterState) {
        switch (rosterState.type) {
            case 1033: // video state changed
                if (videoStateEventListener != null) {
                    // Reports started only when selected is the Boolean.TRUE object. False or null
                    // reports stopped.
                    videoStateEventListener.onEvent((rosterState.selected == Boolean.TRUE) ? MeetSession.VideoState.VIDEO_STARTED : MeetSession.VideoState.VIDEO_STOPPED);
                }
                break;
            case 1025: // participant joined
                // roster is used without a null check, so join events must carry one. Rosters in
                // any invite state other than JOINED fire no joined event.
                SessionRoster roster = rosterState.roster;
                if (roster.getInvitedState() == SessionRoster.InviteState.JOINED) {
                    if (participantJoinedEventListener != null) {
                        participantJoinedEventListener.onEvent(new MeetParticipantImpl(roster));
                    }
                }
                break;
            case 1027: // participant left
                if (participantLeftEventListener != null) {
                    participantLeftEventListener.onEvent(new MeetParticipantImpl(rosterState.roster));
                }
                break;
            case 1026: // participant updated
                if (participantUpdatedEventListener != null) {
                    participantUpdatedEventListener.onEvent(new MeetParticipantImpl(rosterState.roster));
                }
                break;
        }
    }

    @Subscribe
    public void onShareEvent(ChatCoverData uiEvent) {
        // Other types are ignored. Screen share and file share each report to their own listener.
        switch (uiEvent.type) {
            case 519: // screen share started
                if (screenShareStateEventListener != null) {
                    screenShareStateEventListener.onEvent(MeetSession.ScreenShareState.SCREEN_SHARE_STARTED);
                }
                break;
            case 520: // screen share stopped
                if (screenShareStateEventListener != null) {
                    screenShareStateEventListener.onEvent(MeetSession.ScreenShareState.SCREEN_SHARE_STOPPED);
                }
                break;
            case 517: // file share started
                if (fileShareStateEventListener != null) {
                    fileShareStateEventListener.onEvent(MeetSession.FileShareState.FILE_SHARE_STARTED);
                }
                break;
            case 518: // file share stopped
                if (fileShareStateEventListener != null) {
                    fileShareStateEventListener.onEvent(MeetSession.FileShareState.FILE_SHARE_STOPPED);
                }
                break;
        }
    }

    @Subscribe
    public void onSubscribeEvent(BooleanOptionItem optionItem) {
        switch (optionItem.type) {
            case 257: // meet ended
                // The meet is marked ended and the listener is told before cleanup(), because
                // cleanup() nulls meetEndedEventListener and unregisters this object from the bus.
                if (meet != null) {
                    meet.setMeetEnded(true);
                }
                if (meetEndedEventListener != null) {
                    meetEndedEventListener.onEvent(null);
                }
                cleanup();
                break;
            // Types 265, 264, 266 and 263 map to RECONNECTING, RECONNECTED, RECONNECT_TIMEOUT and
            // RECONNECT_FAILED on the reconnect listener. Unlike the ended case, none of them
            // cleans up.
            case 265:
                if (reconnectEventListener != null) {
                    reconnectEventListener.onEvent(MeetSession.ReconnectState.RECONNECTING);
                }
                break;
            case 264:
                if (reconnectEventListener != null) {
                    reconnectEventListener.onEvent(MeetSession.ReconnectState.RECONNECTED);
                }
                break;
            case 266:
                if (reconnectEventListener != null) {
                    reconnectEventListener.onEvent(MeetSession.ReconnectState.RECONNECT_TIMEOUT);
                }
                break;
            case 263:
                if (reconnectEventListener != null) {
                    reconnectEventListener.onEvent(MeetSession.ReconnectState.RECONNECT_FAILED);
                }
                break;
        }
    }

    @Override
    public void setOnFileShareStateEventListener(EventListener<FileShareState> listener) {
        this.fileShareStateEventListener = listener;
    }

    @Override
    public void setOnMeetEndedEventListener(EventListener<Void> listener) {
        this.meetEndedEventListener = listener;
    }

    @Override
    public void setOnMeetExpiredEventListener(EventListener<Integer> listener) {
        this.meetExpiredEventListener = listener;
    }

    @Override
    public void setOnMeetWillExpiredEventListener(EventListener<MeetExpiredData> listener) {
        this.meetWillExpiredEventListener = listener;
    }

    @Override
    public void setOnParticipantJoinedEventListener(EventListener<MeetParticipant> listener) {
        this.participantJoinedEventListener = listener;
    }

    @Override
    public void setOnParticipantLeftEventListener(EventListener<MeetParticipant> listener) {
        this.participantLeftEventListener = listener;
    }

    @Override
    public void setOnParticipantUpdatedEventListener(EventListener<MeetParticipant> listener) {
        this.participantUpdatedEventListener = listener;
    }

    @Override
    public void setOnReconnectEventListener(EventListener<ReconnectState> listener) {
        this.reconnectEventListener = listener;
    }

    @Override
    public void setOnRecordingUrlReadyEventListener(EventListener<String> listener) {
        this.recordingUrlReadyEventListener = listener;
    }

    @Override
    public void setOnScreenShareStateEventListener(EventListener<ScreenShareState> listener) {
        this.screenShareStateEventListener = listener;
    }

    @Override
    public void setOnUsersInvitedEventListener(EventListener<List<User>> listener) {
        this.usersInvitedEventListener = listener;
    }

    @Override
    public void setOnVideoStateEventListener(EventListener<VideoState> listener) {
        this.videoStateEventListener = listener;
    }

    @Override
    public void setOnVoIPStateEventListener(EventListener<VoIPState> listener) {
        this.voIPStateEventListener = listener;
    }

    @Override
    public void startFileSharing(String filePath, ApiCallback<Void> callback) {
        Log.i("MeetSessionImpl", "startFileSharing() called with filePath = {}, callback = {}.", filePath, callback);
        // Each start method forwards to LiveMeetManager and wraps the caller's callback in an
        // adapter that receives the outcome.
        LiveMeetManager.getInst().startShareWithFile(filePath, new FileSharingCallback(callback));
    }

    @Override
    public void startScreenSharing(ApiCallback<Void> callback) {
        Log.i("MeetSessionImpl", "startScreenSharing() called with callback = {}.", callback);
        LiveMeetManager.getInst().startScreenShare(new ScreenSharingCallbackAdapter(callback));
    }

    @Override
    public void startVideo(int cameraId, ApiCallback<Void> callback) {
        Log.i("MeetSessionImpl", "startVideo() called with cameraId = {}, callback = {}.", cameraId, callback);
        // cameraId is passed through unchanged, with no range check here.
        LiveMeetManager.getInst().startVideo(cameraId, new StartVideoCallbackAdapter(callback));
    }

    @Override
    public void startWhiteBoardSharing(String filename, ApiCallback<Void> callback) {
        Log.i("MeetSessionImpl", "startWhiteBoardSharing() called with filename = {}, callback = {}.", filename, callback);
        LiveMeetManager.getInst().startShareWhiteBoard(filename, new MeetApiCallbackAdapter(callback));
    }

    @Override
    public void turnOnSpeaker(boolean bOn) {
        Log.i("MeetSessionImpl", "turnOnSpeaker() called with speakerOn = {}.", bOn);
        MXAudioManager audioManager = LiveMeetManager.getInst().getMXAudioManager();
        // With no audio manager, the speaker request is dropped without any error or callback.
        if (audioManager != null) {
            audioManager.forceSpeakerOn(bOn);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two strings are written, the binder id and then the object id, and the creator must read
        // them back in this order.
        dest.writeString(meet.getUserBinder().getId());
        dest.writeString(meet.getUserBinder().getObjectId());
    }

}
