/*
 * Bridges meeting-session events to the app: each roster or session-state change is turned into an
 * event posted on EventBus.registry, and LiveMeetManager is asked to re-check video, screen-share
 * or file-share state. Participant joins, leaves and audio changes also raise short toasts while
 * the meeting UI is active. The reconnect dialog is tracked through reconnectDialogListener. It is
 * created when reconnecting starts and dismissed on reconnect or session end, while a reconnect
 * timeout quits the session.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public final class LiveMeetSessionListener implements MxSession.OnSessionEventListener {
    /**
     * Set only in onSessionStartReconnecting; onSessionReconnected and onSessionEnded use it to
     * find and dismiss the reconnect alert.
     */
    public MeetLeaveCancelListener reconnectDialogListener;
    public final LiveMeetManager manager;
    
    public LiveMeetSessionListener(LiveMeetManager manager) {
        this.manager = manager;
        this.reconnectDialogListener = null;
    }
    
    @Override
    public void onComponentStarted(final MxSession meetSession, final MxSession.ComponentType componentType) {
        // Only screen share and file presenting trigger a join check; other component types are
        // ignored.
        if (componentType == MxSession.ComponentType.ScreenShare) {
            this.manager.checkToJoinScreenShare();
        } else if (componentType == MxSession.ComponentType.FilePresenting) {
            this.manager.checkToJoinFileShare(null);
        }
    }
    
    @Override
    public void onParticipantJoined(final MxSession meetSession, final Participant participant) {
        Log.d("mSessionEventsListener", "onRosterEnter RosterID=" + participant.getParticipantId());
        // Joins, updates and leaves post the same event type, told apart by code: 1025 here, 1026
        // in onParticipantUpdated and 1027 in onParticipantLeft.
        final SessionRosterState rosterEvent = new SessionRosterState(1025);
        // Every participant given to this listener is assumed to be a SessionRoster; any other
        // type would fail the cast.
        final SessionRoster roster = (SessionRoster) participant;
        rosterEvent.roster = roster;
        EventBus.registry.post(rosterEvent);
        this.manager.checkToJoinOrLeaveVideo();
        if (this.manager.isMeetUIActive()) {
            final SessionRoster.InviteState invitedState = roster.getInvitedState();
            if (invitedState == SessionRoster.InviteState.JOINED) {
                final String firstName = UserNameUtil.getFirstName(roster);
                // The join toast is skipped for the local user, offline rosters and team rosters.
                if (!roster.isMyself() && roster.isRosterOnline() && !roster.isTeamRoster()) {
                    UIDevice.showShortToast(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string._joined_Meet, new Object[] { firstName }), false);
                }
            }
        }
        // Without an identify id the roster cannot be matched to an invitee, so the invited-users
        // listener is not notified.
        if (TextUtils.isEmpty(roster.getIdentifyId())) {
            return;
        }
        // When an invite map exists, the roster is reported only if its id is in the list for its
        // org. Rosters with no org are looked up under "key_no_org", and an org with no list stops
        // here. An empty or null map skips this filter, so every identified roster passes.
        if (this.manager.inviteOrgMap != null && !this.manager.inviteOrgMap.isEmpty()) {
            final String keyNoOrg = "key_no_org";
            final String orgKey = TextUtils.isEmpty(roster.getOrgId()) ? keyNoOrg : roster.getOrgId();
            final ArrayList<String> list = (ArrayList<String>) this.manager.inviteOrgMap.get(orgKey);
            if (list == null) {
                return;
            }
            if (!list.contains(roster.getIdentifyId())) {
                return;
            }
        }
        // The meet session is looked up by meet id in ActionListenerManager. If it is absent or
        // has no invited-users listener, the notification is silently dropped.
        final MeetSession invitedSession = (MeetSession)ActionListenerManager.getInstance().getObject(this.manager.getMeetId(), "MeetSession");
        if (invitedSession != null) {
            final MeetSessionImpl meetSessionImpl = (MeetSessionImpl)invitedSession;
            if (meetSessionImpl.getOnUsersInvitedEventListener() != null) {
                // The joined roster is wrapped as a single-element User list.
                meetSessionImpl.getOnUsersInvitedEventListener().onEvent(Arrays.asList(new User[] { new UserImpl(roster) }));
            }
        }
    }
    
    @Override
    public void onParticipantLeft(final MxSession meetSession, final Participant participant) {
        final SessionRosterState rosterEvent = new SessionRosterState(1027);
        final SessionRoster roster = (SessionRoster) participant;
        rosterEvent.roster = roster;
        EventBus.registry.post(rosterEvent);
        this.manager.checkToJoinOrLeaveVideo();
        final LiveMeetManager manager = this.manager;
        // The event above is posted even when the roster is null; only the toast needs a non-null
        // roster.
        if (roster != null) {
            if (manager.isMeetUIActive() && roster.getInvitedState() == SessionRoster.InviteState.JOINED) {
                final String firstName = UserNameUtil.getFirstName(roster);
                if (!roster.isMyself()) {
                    if (!roster.isTeamRoster()) {
                        UIDevice.showShortToast(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string._left_Meet, new Object[] { firstName }), false);
                    }
                }
            }
        }
    }
    
    @Override
    public void onParticipantUpdated(final MxSession meetSession, final Participant participant) {
        Log.d("mSessionEventsListener", "onRosterUpdate RosterID=" + participant.getParticipantId() + ", the audio status is " + participant.getVoipStatus());
        final SessionRosterState rosterEvent = new SessionRosterState(1026);
        final SessionRoster roster = (SessionRoster) participant;
        rosterEvent.roster = roster;
        EventBus.registry.post(rosterEvent);
        this.manager.checkToJoinOrLeaveVideo();
        // Only participants already in the video panel's roster map are updated; others log a
        // warning and are skipped.
        if (this.manager.getVideoScreenView() != null) {
            final MeetVideoPanel videoScreenView = this.manager.getVideoScreenView();
            if (!videoScreenView.rosterMap.containsKey(roster.getParticipantId())) {
                Log.w("b60", "updateParticipant, does not contain this video roster");
            } else {
                VideoRoster videoRoster = (VideoRoster) videoScreenView.rosterMap.get(roster.getParticipantId());
                if (videoRoster != null) {
                    // the host flag is queried but not stored on the video roster
                    roster.isHost();
                    videoRoster.presenter = roster.isPresenter();
                    Log.d("b60", "updateVideoRoster roster=" + videoRoster);
                    // With no active roster, this one becomes active. Otherwise the active view is
                    // refreshed only when the active roster is the same participant, so the
                    // focused video does not switch to whoever changed.
                    if (videoScreenView.activeView.getActiveRoster() != null) {
                        final VideoRoster activeRoster = videoScreenView.activeView.activeRoster;
                        if (activeRoster != null && activeRoster.isSameParticipant(videoRoster)) {
                            videoScreenView.activeView.setActivRoster(videoRoster);
                        }
                    }
                    else {
                        videoScreenView.activeView.setActivRoster(videoRoster);
                    }
                    videoScreenView.thumbsView.updateRoster(videoRoster);
                }
            }
        }
        // When the local user is in both VoIP and a phone call-in at once, VoIP audio is left so
        // audio does not run on two channels.
        if (participant.isMyself()) {
            if (participant.getVoipStatus() != Participant.VoipStatus.None && participant.getCallInStatus() != Participant.CallInStatus.None) {
                LiveMeetManager.postMeetLog("Quit audio because of telephony joined");
                LiveMeetManager.getInst().leaveAudio(null);
            }
        }
        final LiveMeetManager manager = this.manager;
        // Audio toasts are for others only, and only when their audio state changed. Someone in
        // VoIP or telephony is reported muted or unmuted by either mute flag; someone in neither
        // is reported as having left audio.
        if (manager.isMeetUIActive() && !roster.isMyself() && roster.isAudioStateChanged()) {
            if (roster.isInVoipChannel() || roster.isInTelephonyChannel()) {
                if (roster.isVoipMuted() || roster.isTelephonyMuted()) {
                    manager.showToast(ApplicationDelegate.getString(R.string._is_muted, new Object[] { UserNameUtil.getFirstName(roster) }));
                }
                else {
                    manager.showToast(ApplicationDelegate.getString(R.string._is_unmuted, new Object[] { UserNameUtil.getFirstName(roster) }));
                }
            }
            else {
                manager.showToast(ApplicationDelegate.getString(R.string._left_audio_session, new Object[] { UserNameUtil.getFirstName(roster) }));
            }
        }
    }
    
    @Override
    public void onRecordingStatusChanged(final MxSession meetSession, final MxSession.RecordingStatus value) {
        final RecordingStatusEvent recordingStatusEvent = new RecordingStatusEvent();
        recordingStatusEvent.value = value;
        EventBus.registry.post(recordingStatusEvent);
    }
    
    @Override
    public void onSessionEnded(MxSession meetSession) {
        Log.d("LiveMeetManager", "onSessionEnded");
        // Dismissing by listener closes a reconnect alert that may still be open when the session
        // ends.
        MXAlertDialog.dismissAlertByListener(reconnectDialogListener);
        final BooleanOptionItem statusEvent = new BooleanOptionItem(257);
        EventBus.registry.post(statusEvent);
        // Meet state is reset after the end event is posted, so subscribers see the event before
        // the reset.
        this.manager.resetMeetState();
    }
    
    @Override
    public void onSessionLockStateChange(final boolean b) {
        final BooleanOptionItem statusEvent = new BooleanOptionItem(267);
        statusEvent.flag = b;
        EventBus.registry.post(statusEvent);
    }
    
    @Override
    public void onSessionReconnectTimeout(final MxSession meetSession) {
        final BooleanOptionItem statusEvent = new BooleanOptionItem(266);
        EventBus.registry.post(statusEvent);
        final LiveMeetManager manager = this.manager;
        // The timeout event is always posted, but the session is quit only if a meet is still in
        // progress; otherwise it just logs an error.
        if (!LiveMeetManager.isMeetInProgress()) {
            Log.e("LiveMeetManager", "Leave meet failed, meet not in progress");
            return;
        }
        Log.i("LiveMeetManager", "Leave meet begin");
        manager.sessionCore.quitSession(new LeaveMeetCallback3(manager, null));
    }
    
    @Override
    public void onSessionReconnected(final MxSession meetSession) {
        Log.i("LiveMeetManager", "onSessionReconnected: listener={}", this.reconnectDialogListener);
        final BooleanOptionItem statusEvent = new BooleanOptionItem(264);
        EventBus.registry.post(statusEvent);
        MXAlertDialog.dismissAlertByListener(this.reconnectDialogListener);
    }
    
    @Override
    public void onSessionStartReconnecting(final MxSession meetSession) {
        final BooleanOptionItem statusEvent = new BooleanOptionItem(265);
        EventBus.registry.post(statusEvent);
        Log.w("LiveMeetManager", "onSessionStartReconnecting");
        // A fresh listener replaces any previous one each time reconnecting starts. Only the
        // newest alert can then be dismissed through this field.
        this.reconnectDialogListener = new MeetLeaveCancelListener(this);
        MXAlertDialog.showAlert(this.manager.application.getApplicationContext(), ApplicationDelegate.getString(R.string.Reconnecting), R.string.Cancel, this.reconnectDialogListener);
    }
}
