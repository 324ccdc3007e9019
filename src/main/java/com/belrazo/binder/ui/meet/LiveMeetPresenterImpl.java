/*
 * Drives a live-meeting screen. It answers the view's requests by forwarding them to the
 * LiveMeetManager singleton, and it turns bus events about audio, video, rosters, sharing, chat
 * and recording into calls on the attached LiveMeetView. The view reference is set in onViewCreate
 * and cleared in onViewDestroy, so nearly every later view call is guarded by a null check: events
 * and asynchronous callbacks can arrive while no view is attached. initialize registers with three
 * event buses, and cleanup unregisters from them and releases the page-element subscription, so
 * the @Subscribe methods only receive events between those two calls. An optional
 * MeetSessionBridge, fixed at construction, adds one-to-one call handling when it is a
 * MeetCallSession or a BinderCallSession.
 */
package com.belrazo.binder.ui.meet;

import app.text.StringChecks;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ProgressHidingCallback;
import com.belrazo.binder.internal.MediaInfo;
import com.belrazo.binder.internal.FileUploadCallback;
import com.belrazo.binder.internal.PhoneSearchCallback;
import com.belrazo.binder.internal.BinderCallSession;
import com.belrazo.binder.internal.MeetUploadCallback;
import com.belrazo.binder.internal.MeetElementsCallback;
import com.belrazo.binder.internal.CallState;
import com.belrazo.binder.internal.SimpleApiCallback;
import com.belrazo.binder.internal.FileShareStartCallback;
import com.belrazo.binder.internal.StopFileShareCallback;
import com.belrazo.binder.internal.PeerAvatarCallback;
import com.belrazo.binder.internal.FileShareEndedCallback;
import com.belrazo.binder.internal.PeerAvatarCallback2;
import com.belrazo.binder.internal.ScreenShareStopCallback;
import com.belrazo.binder.internal.EndMeetCallback;
import com.belrazo.binder.internal.MeetFileShareCallback;
import com.belrazo.binder.internal.MuteCallback;
import com.belrazo.binder.internal.TurnOffCameraCallback;
import com.belrazo.binder.internal.AudioProgressCallback;
import com.belrazo.binder.internal.LiveMeetSpeakerListener;
import com.belrazo.binder.internal.ChatWindowAlreadyShownException;
import com.belrazo.binder.internal.MeetCallSession;
import com.belrazo.binder.internal.JoinVideoCallback;
import com.belrazo.binder.internal.VideoJoinCallback;
import com.belrazo.binder.internal.UploadFileCallback2;
import com.belrazo.binder.internal.LeaveMeetCallback2;
import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.internal.FileUploadCallback3;
import com.belrazo.binder.internal.MeetProgressCallback;
import com.belrazo.binder.internal.AudioEvent;
import com.belrazo.binder.internal.ProgressDismissCallback;
import com.belrazo.binder.internal.AnnotationToolHolder;
import com.belrazo.binder.internal.HideProgressCallback6;
import com.belrazo.binder.internal.AbstractMeetCallSession;
import com.belrazo.binder.internal.MeetChatEvent;
import com.belrazo.binder.internal.SnapCallback;
import com.belrazo.binder.internal.RecordingStatusEvent;
import com.belrazo.binder.internal.SnapCallback2;
import com.belrazo.binder.internal.MeetSessionBridge;
import com.belrazo.binder.internal.SessionRosterState;
import com.belrazo.binder.internal.VoidApiCallback;
import com.belrazo.binder.internal.BooleanOptionItem;
import com.belrazo.binder.internal.SnapCallback3;
import com.belrazo.binder.internal.ChatCoverData;
import com.belrazo.binder.internal.LockMeetCallback;
import com.belrazo.binder.internal.PositionImpl;
import com.belrazo.binder.internal.UnlockMeetCallback;
import com.belrazo.binder.internal.EventBus;
import com.belrazo.binder.internal.MeetInviteCallback3;
import com.belrazo.binder.internal.MeetPanelCallback;
import com.belrazo.binder.internal.LogApiCallback;
import com.belrazo.binder.internal.SharedFileInfo;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.call.ContactsSearchApi;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.common.Foreground;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.core.audio.MXAudioManager;
import com.belrazo.meetsdk.AnnotationToolProvider;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetParticipant;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Implements both the presenter contract and PageElementsDataProvider, so the same object that
 * reacts to meeting events also answers requests for a page's elements.
 */
public final class LiveMeetPresenterImpl implements LiveMeetPresenter, PageElementsDataProvider {
    public static final int DEFAULT_CODE = 0;

    /**
     * Created in initialize and bound to the meeting's binder object only when the manager has
     * one; otherwise it stays created but uninitialized.
     */
    public FileImportInteractorImpl fileImportInteractor;
    /**
     * Assigned in initialize right after the bus registrations. The handler for roster type 1030
     * dereferences it to skip joining video while the app is in the background.
     */
    public Foreground foreground;

    /**
     * Null before onViewCreate and after onViewDestroy. Every method reached from events or
     * callbacks checks it before use, while onViewCreate works with the reference it has just cast
     * and stored.
     */
    public LiveMeetView view;
    /**
     * May be null when the screen serves a meeting without a one-to-one call. Its runtime subtype,
     * MeetCallSession or BinderCallSession, selects how peer information is shown in onViewCreate
     * and which call events matter.
     */
    public final MeetSessionBridge callSession;
    /**
     * Returned by getPageElements. This class never stores into it, so it holds null until some
     * other code that has the presenter sets it.
     */
    public final AtomicReference<List> pageElementsRef = new AtomicReference<>();
    /**
     * The last page's element subscription. The next getPageElements and cleanup release it.
     */
    public PageProfileInteractorImpl pageElementsInteractor;

    /**
     * A single instance for the presenter's lifetime. The listener that onViewCreate adds to the
     * audio manager is therefore the same object that audio event 1795 removes.
     */
    public final LiveMeetSpeakerListener speakerStateListener = new LiveMeetSpeakerListener(this);
    /**
     * inviteToMeet appends each invitee's non-empty unique id here. Nothing in this class clears
     * the list, so ids from earlier invitations remain and an id invited twice is stored twice.
     */
    public final ArrayList<String> inviteeIds = new ArrayList<>(); // the unique ids of invitees.

    /**
     * The bridge may be null. Everything else is set later by initialize and onViewCreate, so
     * those must run before the presenter handles requests.
     */
    public LiveMeetPresenterImpl(MeetSessionBridge callSession) {
        this.callSession = callSession;
    }

    /**
     * Query peer user's info and update UI.
     */
    public void showPeerInfo() {
        // Without a bridge this method only logs a warning and leaves the view untouched; with a
        // bridge it needs a non-null view, since view is used unguarded below.
        if (callSession != null) {
            User user = callSession.getUser();
            if (user != null) {
                // The cast to UserImpl exposes the underlying UserObject, whose name feeds the
                // label and which is also handed to the avatar callback.
                final UserObject nameUser =  ((UserImpl) user).getUserObject();
                String name = nameUser.getName();
                // An empty name is sent as null, so the view receives either a non-empty name or
                // null and never an empty string.
                if (!StringChecks.isEmpty(name)) {
                    view.showPeerName(name);
                } else {
                    view.showPeerName(null);
                }
                // The avatar arrives asynchronously through PeerAvatarCallback2, which gets both
                // this presenter and the user object; the name is already shown before the fetch
                // completes.
                user.fetchAvatar(new PeerAvatarCallback2(this, nameUser));
            } else {
                // With no user on the bridge, the name and the avatar are both cleared in one step
                // instead of waiting for a fetch.
                view.showPeerName(null);
                view.showPeerAvatar(null, null);
            }
        } else {
            Log.w("o", "showPeerInfoForMXAudio: no call session!");
        }
    }

    @Override
    public void checkVideoStatus() {
        // Reconciles video-session membership with who is sending video. Example: other video on
        // and not joined calls joinVideo; other video off, mine off and joined calls leaveVideo;
        // other video off but mine on leaves the current state alone, as does other video on while
        // already joined.
        if (LiveMeetManager.getInst().isOtherVideoStarted()) {
            if (!LiveMeetManager.getInst().isVideoSessionJoined()) {
                LiveMeetManager.getInst().joinVideo(new JoinVideoCallback());
            }
        } else if (!LiveMeetManager.getInst().isMyVideoStarted()) {
            if (LiveMeetManager.getInst().isVideoSessionJoined()) {
                LiveMeetManager.getInst().leaveVideo();
            }
        }
    }

    @Override
    public void cleanup() {
        // Releases the three registrations made in initialize, in the same bus order, and then
        // disposes of the last page-element subscription.
        EventBus.unregister(this);
        BusProvider.getInstance().f(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (pageElementsInteractor != null) {
            pageElementsInteractor.cleanup();
            // Setting the field to null keeps a later getPageElements from calling cleanup on this
            // interactor a second time.
            pageElementsInteractor = null;
        }
    }

    @Override
    public void endCall() {
        Log.i("o", "endCall: begin");
        if (callSession != null) {
            // The only action is setOptions on the bridge with a LogApiCallback; when the bridge
            // is null this method writes its two log lines and does nothing else.
            callSession.setOptions(new LogApiCallback());
        }
        Log.i("o", "endCall: end");
    }

    @Override
    public void forceEndFilePresenting(ApiCallback callback) {
        // Shows the general progress indicator before the asynchronous request, and wraps the
        // caller's callback together with this presenter in MeetFileShareCallback.
        if (view != null)
            view.showProgress();
        LiveMeetManager.getInst().endFilePresenting(new MeetFileShareCallback(this, callback));
    }

    @Override
    public void forceEndScreenSharing(ApiCallback callback) {
        // Same pattern as forceEndFilePresenting, but the request is the screen-share stop and the
        // wrapper is ScreenShareStopCallback.
        if (view != null)
            view.showProgress();
        LiveMeetManager.getInst().forceendScreenShare(new ScreenShareStopCallback(this, callback));
    }

    @Override
    public SessionRoster getMyself() {
        // Returns the local user's roster entry straight from the manager; it can be null, which
        // is why isInAudio and onViewCreate check it.
        return LiveMeetManager.getInst().getMyRoster();
    }

    @Override
    public List getPageElements(BinderPage page) {
        // Only one element subscription is kept at a time: the previous page's interactor is
        // cleaned up before a new one is created for the requested page.
        if (pageElementsInteractor != null) {
            pageElementsInteractor.cleanup();
        }
        pageElementsInteractor = new PageProfileInteractorImpl();
        // The new interactor is bound to the page with null as the second argument and then
        // subscribed with a MeetElementsCallback that holds this presenter.
        pageElementsInteractor.init(page, null);
        pageElementsInteractor.subscribeElements(new MeetElementsCallback(this));
        // The list is read immediately after subscribing, so it is whatever pageElementsRef holds
        // at that moment; this method does not wait for the new subscription to deliver anything.
        return pageElementsRef.get();
    }

    @Override
    public MxSessionProvider.MxRecordingStatus getRecordingStatus() {
        return LiveMeetManager.getInst().getMxRecordingStatus();
    }

    @SuppressWarnings("unused")
    @Override
    public boolean hasFileToSave() {
        return LiveMeetManager.getInst().hasFilesToSave();
    }

    @Override
    public void initialize(Void data) {
        // initialize and cleanup are paired. cleanup undoes the meeting EventBus registration and
        // the two bus subscriptions made here.
        EventBus.register(this);
        BusProvider.getInstance().d(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // The application context is cast to Application for Foreground.init; the returned object
        // is kept for the background check on roster event 1030.
        foreground = Foreground.init((Application) ApplicationDelegate.getContext());
        fileImportInteractor = new FileImportInteractorImpl();
        // The interactor is created in every case but is only bound when the manager has a binder
        // object; otherwise an error is logged and it stays unbound.
        if (LiveMeetManager.getInst().getBinderObject() != null) {
            fileImportInteractor.init(LiveMeetManager.getInst().getBinderObject());
        } else {
            Log.e("LiveMeetPresenterImpl", "binderObject is null!");
        }

    }

    @SuppressWarnings("unused")
    @Override
    public void inviteToMeet(List invitees) {
        // A null list does nothing at all: no limit check, no recorded ids and no request.
        if (invitees != null) {
            // check user invite limitation
            int invitedCount = countInvitedParticipants(false);
            // Counts joined participants without the host and adds the new batch. Example: three
            // joined attendees plus two invitees gives five, checked together with the host flag;
            // when the check reports exceeded, the method returns before recording ids or sending
            // anything.
            boolean isExceeded = UserCapUtil.checkSessionUsersLimitation(LiveMeetManager.getInst().isHost(),
                    invitees.size() + invitedCount);
            if(isExceeded){
                return;
            }
            // Records unique ids only for items wrapping a UserObject with a non-empty unique id.
            // Every item is cast to ContactItem, so the list must contain only ContactItems or a
            // ClassCastException is thrown.
            for (Object item : invitees) {
                ContactItem contactsItem = (ContactItem) item;
                if (!TextUtils.isEmpty((contactsItem.value instanceof UserObject) ? ((UserObject) (contactsItem.value)).getUniqueId() : null))
                    inviteeIds.add((contactsItem.value instanceof UserObject) ? ((UserObject) (contactsItem.value)).getUniqueId() : null);
            }
            // The three lists are attached to the VO before they are filled; the loop below adds
            // to these same list objects, so the VO sees the results without being set again.
            InviteesVO inviteesVO = new InviteesVO();
            List<String> emails = new ArrayList<>();
            List<String> userIds = new ArrayList<>();
            List<String> teamIds = new ArrayList<>();
            inviteesVO.setEmails(emails);
            inviteesVO.setUserIds(userIds);
            inviteesVO.setTeamIds(teamIds);
            // Each invitee lands in at most one list. A non-empty email wins. Otherwise a
            // UserObject gives its user id and a UserTeam its team id. Items that are neither are
            // dropped from the request, although they still counted toward the limit above.
            for (Object invitee : invitees) {
                ContactItem item = (ContactItem) invitee;
                if (!StringChecks.isEmpty(item.getEmail())) {
                    emails.add(item.getEmail());
                    continue;
                }
                Object object = item.value;
                if (object instanceof UserObject) {
                    userIds.add(((UserObject) object).getUserId());
                }
                if (object instanceof UserTeam) {
                    teamIds.add(((UserTeam) object).getTeamId());
                }
            }
            // The invitation text puts the meeting URL into a localized string resource; the
            // outcome of the send is handled by MeetInviteCallback3 with this presenter.
            final String message = ApplicationDelegate.getString(R.string.Please_join_my_Meet_, LiveMeetManager.getInst().getMeetUrl());
            LiveMeetManager.getInst().invite(inviteesVO, message, new MeetInviteCallback3(this));
        }
    }

    @Override
    public boolean isAudioStarted() {
        return LiveMeetManager.getInst().isAudioStarted();
    }

    @Override
    public boolean isFileShareStarted() {
        return LiveMeetManager.getInst().isFileSharingStarted();
    }

    @Override
    public boolean isHost() {
        return LiveMeetManager.getInst().isHost();
    }

    @Override
    public boolean isInAudio() {
        // True when the local roster shows any VoIP status other than None or any call-in status
        // other than None; false when there is no roster. Example: VoIP None with a call-in status
        // of anything but None gives true.
        boolean inAudio = false;
        Participant participant = LiveMeetManager.getInst().getMyRoster();
        if (participant != null) {
            inAudio = participant.getVoipStatus() != Participant.VoipStatus.None
                    || participant.getCallInStatus() != Participant.CallInStatus.None;
        }

        return inAudio;
    }

    @Override
    public boolean isMeetLocked() {
        return LiveMeetManager.getInst().isMeetLocked();
    }

    @Override
    public boolean isPresenter() {
        return LiveMeetManager.getInst().isPresenter();
    }

    @Override
    public boolean isScreenShareStarted() {
        return LiveMeetManager.getInst().isScreenSharingStarted();
    }

    @Override
    public boolean isSessionInfoReady() {
        return LiveMeetManager.getInst().isAudioConfReady();
    }

    @Override
    public boolean isSharingSupported() {
        // Needs at least one sharing feature enabled and either a flexible meeting or the local
        // user as presenter. Example: document sharing on, screen sharing off, not flexible,
        // presenter gives true; with both features off it is false whatever the role.
        return (MXUIFeatureConfig.hasShareDocument() || MXUIFeatureConfig.hasShareScreen())
                && (LiveMeetManager.getInst().isFlexible() || LiveMeetManager.getInst().isPresenter());
    }

    @Override
    public boolean isVideoSupported() {
        // Video needs the video feature flag plus either the host role or the attendee-video flag;
        // an attendee without that flag gets false.
        return MXUIFeatureConfig.hasVideo() &&
                (LiveMeetManager.getInst().isHost()
                        || MXUIFeatureConfig.hasVideoForAttendee());
    }

    @Override
    public boolean isVoIPSupported() {
        // Either telephony or VoIP being enabled is enough for true.
        return MXUIFeatureConfig.hasTelephony() || MXUIFeatureConfig.hasVOIP();
    }

    @Override
    public void joinAudioConf(boolean isVoIPOutgoingCall) {
        // Audio progress is shown before the join request. The second argument to joinAudio is
        // always true from here, and the result goes to AudioAutoJoinListener; onAudioEvent hides
        // audio progress on types 1794 and 1795.
        if (view != null) {
            view.showAudioProgress();
        }

        LiveMeetManager.getInst().joinAudio(isVoIPOutgoingCall, true, new AudioAutoJoinListener(this));
    }

    @Override
    public void leaveAudioConf() {
        if (view != null) {
            view.showAudioProgress();
        }
        // Mirrors joinAudioConf: audio progress first, then the leave request, reported through
        // AudioProgressCallback.
        LiveMeetManager.getInst().leaveAudio(new AudioProgressCallback(this));
    }

    @Override
    public void leaveMeet() {
        // Returns before showing progress when no meeting is in progress, so no indicator is left
        // on screen for a request that is never sent.
        if (!LiveMeetManager.isMeetInProgress()) {
            Log.w("o", "leaveMeet(), no meet in progress!");
            return;
        }
        if (view != null)
            view.showProgress();

        // With a bridge, leaving goes through endCall. Without one, the meeting id is read now and
        // handed to EndMeetCallback along with the presenter before leaveOrEndMeet is requested.
        if (callSession != null) {
            endCall();
        } else {
            final String meetId = LiveMeetManager.getInst().getMeetId();
            LiveMeetManager.getInst().leaveOrEndMeet(new EndMeetCallback(this, meetId));
        }
    }

    @Override
    public void lockMeet() {
        LiveMeetManager.getInst().lockMeet(new LockMeetCallback());
    }

    @Override
    public void markChatMessagesAsRead() {
        // The manager's counter is reset before the badge is cleared, so even when setChatBadge
        // throws ChatWindowAlreadyShownException the count is already zero; the exception is only
        // printed.
        LiveMeetManager.getInst().resetUnreadMessageCount();
        try {
            if (view != null)
                view.setChatBadge(0);
        } catch (ChatWindowAlreadyShownException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void muteAll() {
        Log.i("o", "muteAll()");
        LiveMeetManager.getInst().muteAll(new MuteCallback(this));
    }

    @Override
    public void muteMyself() {
        Log.i("o", "muteMyself()");
        // Does nothing without a VoIP provider; muteSelf receives a null callback, so no result
        // comes back here.
        if (LiveMeetManager.getInst().getVoipProvider() != null) {
            LiveMeetManager.getInst().getVoipProvider().muteSelf(null);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    @SuppressWarnings("unused")
    public void onAudioEvent(AudioEvent event) {
        // Dispatches on the event's numeric type and ignores unknown types. Types 1798 and 1799
        // enable and disable voice in the view, and 1800 shows audio progress.
        switch (event.type) {
            case 1793:
                if (view != null) {
                    // For 1793 only the speaker button is synced with the current speakerphone
                    // state, and only when both a view and an audio manager exist.
                    MXAudioManager audioManager =  LiveMeetManager.getInst().getMXAudioManager();
                    if (audioManager != null)
                        view.setSpeakerButtonChecked(audioManager.isSpeakerphoneOn());
                }
                break;

            case 1794:
                // For 1794 the shared listener is told the current speaker state even when no view
                // is attached. A view then hides audio progress, turns automatic screen-off on and
                // is told audio was joined.
                MXAudioManager audioManager =  LiveMeetManager.getInst().getMXAudioManager();
                if (audioManager != null) {
                    speakerStateListener.onSpeakerStateUpdated(audioManager.isSpeakerphoneOn());
                }
                if (view != null) {
                    view.hideAudioProgress();
                    view.toggleAutoScreenOff(true);
                    view.onAudioJoined();
                }
                break;

            case 1795:
                // The variable declared under case 1794 shares the switch block's scope, so this
                // case assigns it rather than declaring a new one.
                audioManager = LiveMeetManager.getInst().getMXAudioManager();
                if (audioManager != null) {
                    // Removes the same listener instance that onViewCreate added, so speaker
                    // updates stop reaching the presenter after audio is left.
                    audioManager.removeSpeakerStateListener(speakerStateListener);
                }
                if (view != null) {
                    view.hideAudioProgress();
                    // The event's session error is passed on to the view, and automatic screen-off
                    // is turned off after the view has handled the exit.
                    view.onAudioLeft(event.sessionError);
                    view.toggleAutoScreenOff(false);
                }
                break;

            case 1799:
                if (view != null) {
                    view.enableVoice(false);
                }
                break;
            case 1798:
                if (view != null) {
                    view.enableVoice(true);
                }
                break;
            case 1800:
                if (view != null) {
                    view.showAudioProgress();
                }
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(MXAudioCallManager.CallSessionEvent event) {
        // Delivered on the main thread. Only CALL_STATE_CHANGED is handled, and nothing happens
        // while no view is attached.
        final MXAudioCallManager.CallSessionEventType eventType = event.getEventType();
        Log.i("o", "onCallEvent: eventType={}", eventType);
        if (eventType == MXAudioCallManager.CallSessionEventType.CALL_STATE_CHANGED) {
            final CallState state = (CallState) event.getData();
            Log.i("o", "onCallEvent: state={}", state);
            if (view != null) {
                view.onCallStateChanged(state);
                // On CONNECTED the view is brought up to date: meeting id from the bridge's
                // meeting when there is one, recording state, leave button by host role, audio
                // button, sharing availability, and then peer info is queried again.
                if (state == CallState.CONNECTED) {
                    if (callSession != null) {
                        final Meet meet = callSession.getMeet();
                        if (meet != null)
                            view.setMeetId(meet.getID());
                    }

                    final MxSession.RecordingStatus recordingStatus = LiveMeetManager.getInst().getRecordingStatus();
                    view.setRecordingState(recordingStatus);
                    view.setLeaveButton(LiveMeetManager.getInst().isHost());
                    SessionRoster user = LiveMeetManager.getInst().getMyRoster();
                    view.setAudioButtonStatus(user);
                    view.setSharingButton(isSharingSupported());

                    // query peer info.
                    showPeerInfo();
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeActionEvent(ActionEvent event) {
        // Handles action id 139 only: it copies the running meeting's pages and files into the
        // binder carried as the event source, into the folder unwrapped from the arguments when
        // one is given.
        if (event.getId() == 139) {
            UserBinder binder = (UserBinder) event.getSource();
            BinderFolderVO folderVO = Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
            // A missing folder VO gives a null folder, which copyPages and copyFiles receive
            // unchanged.
            BinderFolder folder = folderVO != null ? folderVO.toBinderFolder() : null;
            if (binder != null) {
                List<EntityBase> entities = null;
                BinderObject binderObject = null;
                // Entities and binder object both stay null unless a meeting is in progress, so
                // the copy below is skipped otherwise.
                if (LiveMeetManager.getInst().isMeetInProgress()) {
                    entities = LiveMeetManager.getInst().getAllPages();
                    binderObject = LiveMeetManager.getInst().getBinderObject();
                }
                if (entities != null && binderObject != null) {
                    List<BinderPage> list = new ArrayList<>();
                    List<BinderFile> files = new ArrayList<>();

                    // Entities are split by type; anything that is neither a page nor a file is
                    // left out of both copies.
                    for (EntityBase item : entities) {
                        if (item instanceof BinderPage) {
                            list.add((BinderPage) item);
                        } else if (item instanceof BinderFile) {
                            files.add((BinderFile) item);
                        }
                    }
                    BinderFileFolderInteractorImpl impl = new BinderFileFolderInteractorImpl();
                    impl.init(binderObject, null, null);
                    // Pages are always submitted, even when the list is empty, with the flags true
                    // and false. Files are copied only when at least one exists, and the two
                    // copies report through separate callbacks.
                    impl.copyPages(list, binder, folder, true, false, new LeaveMeetCallback2(this));
                    if (!files.isEmpty()) {
                        impl.copyFiles(files, binder, folder, new SnapCallback2(this));
                    }
                }
            }

        }
    }

    @org.greenrobot.eventbus.Subscribe
    @SuppressWarnings("unused")
    public void onSubscribeEvent(AnnotationToolHolder event) {
        // Type 2305 is accepted and ignored. 2306 forwards the provider's undo and redo
        // availability to the view when both the view and the provider exist.
        switch (event.type) {
            case 2305:
                break;

            case 2306:
                AnnotationToolProvider toolProvider = event.toolProvider;
                if (view != null && toolProvider != null) {
                    view.onUndoRedoChanged(toolProvider.canUndo(), toolProvider.canRedo());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreate(MvpView view) {
        // The view is stored first because every later step here, and every guarded event handler,
        // depends on it.
        this.view = (LiveMeetView) view;
        Log.i("o", "onViewCreate()");
        // The bridge's runtime type selects the peer-info path: MeetCallSession uses showPeerInfo
        // and BinderCallSession reads its Call directly; a null or other bridge skips the whole
        // block.
        final boolean isMXAudio = (callSession instanceof MeetCallSession);
        final boolean isPBX = (callSession instanceof BinderCallSession);
        if (isMXAudio || isPBX) {
            if (isMXAudio) {
                showPeerInfo();
            } else if (isPBX) {
                final Call call = ((BinderCallSession) callSession).call;
                if (call != null) {
                    String name = call.getDisplayName();
                    // The display name wins. Only when it is empty is the name cleared and a
                    // server search started by the SIP user name, with the result going to
                    // PhoneSearchCallback.
                    if (!StringChecks.isEmpty(name)) {
                        this.view.showPeerName(name);
                    } else {
                        this.view.showPeerName(null);
                        String phoneNumber = call.getSipUserName();
                        if (!StringChecks.isEmpty(phoneNumber)) {
                            // look up the peer's name by phone number
                            Log.i("o", "searchOnline(), search from server.");
                            ContactsSearchApi.getInstance().searchOnline(phoneNumber,
                                    new PhoneSearchCallback(phoneNumber));
                        }
                    }
                    // The avatar callback is built with the display name, which can be null or
                    // empty at this point.
                    PeerAvatarCallback avatarCallback = new PeerAvatarCallback(this, name);
                    // resolveUser runs before contactUser is read. When contactUser is still null,
                    // the callback's onError is called directly with -3000 and a message instead
                    // of fetching an avatar.
                    call.resolveUser();
                    User contactUser;
                    if ((contactUser = call.contactUser) != null) {
                        contactUser.fetchAvatar(avatarCallback);
                    } else {
                        avatarCallback.onError(-3000, "No peer user");
                    }
                } else {
                    Log.w("o", "showPeerInfoForPBX: no call object!");
                }
            }

            // Runs for both call types once peer info is started, passing the bridge's controller
            // to onCallStateChanged.
            this.view.onCallStateChanged(callSession.getController());
        }

        // The rest syncs the whole meeting UI from the manager. With no meeting in progress, the
        // view is only told the meeting was left.
        if (LiveMeetManager.isMeetInProgress()) {
            final String meetId = LiveMeetManager.getInst().getMeetId();
            this.view.setMeetId(meetId);
            final MxSession.RecordingStatus recordingStatus = LiveMeetManager.getInst().getRecordingStatus();
            this.view.setRecordingState(recordingStatus);
            this.view.setLeaveButton(LiveMeetManager.getInst().isHost());
            SessionRoster user = LiveMeetManager.getInst().getMyRoster();
            this.view.setAudioButtonStatus(user);
            try {
                this.view.setChatBadge(LiveMeetManager.getInst().getUnreadMessageCount());
            } catch (ChatWindowAlreadyShownException ex) {
                ex.printStackTrace();
            }
            this.view.setMeetLink(LiveMeetManager.getInst().getMeetUrl());
            this.view.setSharingButton(isSharingSupported());
            // The sharing button is cleared first and is selected again only when the local user
            // is presenter of a running screen share.
            this.view.setSharingButtonSelected(false);
            // Screen sharing is checked before file sharing, so at most one share is joined. As a
            // non-presenter, an existing screen-share provider only signals the view, while
            // without a provider a join is requested with a VoidApiCallback.
            if (LiveMeetManager.getInst().isScreenSharingStarted()) {
                if (!LiveMeetManager.getInst().isPresenter()) {
                    if (LiveMeetManager.getInst().getScreenShareProvider() != null) {
                        // Signal our view.
                        this.view.onScreenShareStarted();
                    } else {
                        LiveMeetManager.getInst().joinScreenShare(new VoidApiCallback());
                    }
                } else {
                    // Set the button selected.
                    this.view.setSharingButtonSelected(true);
                }
            } else if (LiveMeetManager.getInst().isFileSharingStarted()) {
                // A running file share is joined, and FileShareStartCallback with this presenter
                // reports the result.
                Log.d("o", "onViewCreate fileSharing is started, join it");
                LiveMeetManager.getInst().joinFileShare(new FileShareStartCallback(this));
            }

            MXAudioManager audioManager = LiveMeetManager.getInst().getMXAudioManager();
            if (audioManager != null) {
                // The speaker button is synced only when the local roster is in the VoIP channel,
                // but the speaker listener is added whenever an audio manager exists.
                if (LiveMeetManager.getInst().getMyRoster() != null && LiveMeetManager.getInst().getMyRoster().isInVoipChannel()) {
                    this.view.setSpeakerButtonChecked(audioManager.isSpeakerphoneOn());
                }
                audioManager.addSpeakerStateListener(speakerStateListener);
            }
        } else {
            this.view.onMeetLeft();
        }
    }

    @Override
    public void onViewDestroy() {
        Log.i("o", "onViewDestroy()");
        // Only drops the view. Bus registrations stay until cleanup, so events keep arriving and
        // are ignored by the null checks.
        view = null;
    }

    @Override
    public void pauseRecording() {
        LiveMeetManager.getInst().setRecordingStatus(MxSessionProvider.MxRecordingStatus.PAUSED);
    }

    @Override
    public void pauseScreenShare(boolean cache) {
        LiveMeetManager.getInst().pauseScreenShare(cache);
    }

    @Override
    public void resumeScreenShare(boolean displayAlarm) {
        LiveMeetManager.getInst().resumeScreenShare(displayAlarm);
    }

    @Override
    public void sendDtmfCode(String code) {
        // Only the first character is sent. Example: "12#" sends '1'. A null or empty code, or a
        // missing bridge, sends nothing.
        if (callSession != null && !StringChecks.isEmpty(code)) {
            callSession.sendKey(code.charAt(0));
        }
    }

    @Override
    public void startRecording() {
        // Maps the current status to the next one: PAUSED becomes RESUMED, STARTED is left as is,
        // and any other status, STOPPED included, becomes STARTED.
        final MxSessionProvider.MxRecordingStatus recordingStatus =
                LiveMeetManager.getInst().getMxRecordingStatus();
        if (recordingStatus == MxSessionProvider.MxRecordingStatus.PAUSED) {
            LiveMeetManager.getInst().setRecordingStatus(MxSessionProvider.MxRecordingStatus.RESUMED);
        } else if (recordingStatus != MxSessionProvider.MxRecordingStatus.STARTED) {
            LiveMeetManager.getInst().setRecordingStatus(MxSessionProvider.MxRecordingStatus.STARTED);
        }
    }

    @Override
    public void startScreenSharing() {
        // The view switches to floating mode before the share request, and the result goes to a
        // SimpleApiCallback that is not given this presenter.
        if (view != null)
            view.switchToFloating();
        LiveMeetManager.getInst().startScreenShare(new SimpleApiCallback());
    }

    @Override
    public void startShareAgentFiles(XeAgent agent, Entry entry) {
        // Both agent and entry are required; if either is missing, a fixed error text is shown and
        // nothing is started.
        if (agent != null && entry != null) {
            if (view != null)
                view.showProgress();
            LiveMeetManager.getInst().startShareAgentFiles(agent, entry, new UploadFileCallback2(this));
        } else {
            if (view != null) view.showError("Share Agent Files Failed!");
        }
    }

    @Override
    public void startShareBinderFiles(String category, List fileList) {
        // A null or empty list shows the same empty-path error text used by the single-file share
        // methods, and no progress is shown.
        if (fileList != null && fileList.size() != 0) {
            if (view != null)
                view.showProgress();
            LiveMeetManager.getInst().startShareBinderFiles(category, fileList, new FileUploadCallback3(this));
        } else {
            if (view != null)
                view.showError("The file Path is empty!");
        }
    }

    @Override
    public void startShareExistFiles() {
        // Has no precondition: progress is shown and MeetPanelCallback receives the outcome.
        if (view != null)
            view.showProgress();
        LiveMeetManager.getInst().startShareExistedFiles(new MeetPanelCallback(this));
    }

    @Override
    public void startShareFile(String path) {
        // The emptiness check here uses a different TextUtils class than the other share methods;
        // an empty path shows the error and skips the upload.
        if (com.belrazo.isdk.util.TextUtils.isEmpty(path)) {
            if (view != null)
                view.showError("The file Path is empty!");
        } else {
            if (view != null)
                view.showProgress();
            LiveMeetManager.getInst().startShareWithFile(path, new FileUploadCallback(this));
        }
    }

    @Override
    public void startShareGeoLocation(SharedFileInfo fileInfo, String key) {
        // Only a null info object is rejected; its path, size, MIME type and extras are passed on,
        // together with the key, without further checks.
        if (fileInfo == null) {
            if (view != null)
                view.showError("The file Path is empty!");
        } else {
            if (view != null)
                view.showProgress();
            LiveMeetManager.getInst().startShareGeoLocation(
                    fileInfo.filePath,
                    key,
                    fileInfo.width,
                    fileInfo.height,
                    fileInfo.mimeType,
                    fileInfo.extras,
                    new HideProgressCallback6(this));
        }
    }

    @Override
    public void startShareUrlFile(String path, String category) {
        // Same shape as startShareFile: an empty path shows the error, otherwise progress is shown
        // and ProgressDismissCallback gets the result.
        if (TextUtils.isEmpty(path)) {
            if (view != null)
                view.showError("The file Path is empty!");
        } else {
            if (view != null)
                view.showProgress();
                LiveMeetManager.getInst().startShareUrlFile(path, category,
                    new ProgressDismissCallback(this));
        }
    }

    @Override
    public void startShareVideoFile(MediaInfo fileInfo) {
        // Rejects a null info or an empty path with the error text. When the path names no
        // existing file, the method returns without progress or error, so a deleted file produces
        // no change in the view.
        if (fileInfo == null || TextUtils.isEmpty(fileInfo.path)) {
            if (view != null) {
                view.showError("The file Path is empty!");
            }
        } else {
            File file = new File(fileInfo.path);
            if (file.exists()) {
                if (view != null) {
                    view.showProgress();
                }
                // The absolute path and null go in as the first two arguments, followed by width,
                // height, background path, thumbnail path and length from the media info.
                LiveMeetManager.getInst().startShareVideoFile(file.getAbsolutePath(), null, fileInfo.width, fileInfo.height, fileInfo.backgroundPath, fileInfo.thumbnailPath, fileInfo.length, new MeetUploadCallback(this));
            }
        }
    }

    @Override
    public void startShareWebNote(String path, String category) {
        if (TextUtils.isEmpty(path)) {
            if (view != null)
                view.showError("The file Path is empty!");
        } else {
            if (view != null)
                view.showProgress();
            LiveMeetManager.getInst().startShareWebNote(path, category, new MeetProgressCallback(this));
        }
    }

    @Override
    public void startSnap(EntityBase entity) {
        // Needs a meeting in progress and a non-null entity. A BinderPage of type 80 is captured
        // from the monitor bitmap; every other entity goes to the view's copyCurrentPageTo
        // unchanged.
        if (LiveMeetManager.isMeetInProgress() && entity != null) {
            //import current screen as jpg picture
            if (entity instanceof BinderPage && ((BinderPage) entity).getType() == 80) {
                Bitmap bitmap = LiveMeetManager.getInst().getMonitorBitmap();
                // A null or recycled bitmap ends the call with nothing shown. Otherwise it is
                // saved as a JPEG at quality 100 in the temp folder, and the thumbnail is made
                // from that saved file, so it needs the first path.
                if (bitmap != null && !bitmap.isRecycled()) {
                    String bmpPath = ImageUtil.saveAsJPEG(bitmap, ApplicationDelegate.getTempFolder(), 100);
                    String bmpThumbPath = ImageUtil.createThumbnailImage(ApplicationDelegate.getTempFolder(), bmpPath);
                    if (view != null)
                        view.copyCurrentScreenTo(bmpPath, bmpThumbPath);
                }
            } else {
                if (view != null)
                    view.copyCurrentPageTo(entity);
            }
        }
    }

    @Override
    public void startWhiteBoard(String category) {
        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().startShareWhiteBoard(category, new ProgressHidingCallback(this));
    }

    @Override
    public void stopRecording() {
        LiveMeetManager.getInst().setRecordingStatus(MxSessionProvider.MxRecordingStatus.STOPPED);
    }

    @Override
    public void stopSharing(boolean stopScreen) {
        // Returns before showing progress when no meeting runs. The flag selects the share to
        // quit: true quits screen sharing with StopFileShareCallback, false quits file sharing
        // with FileShareEndedCallback.
        if (!LiveMeetManager.isMeetInProgress()) {
            Log.w("o", "stopSharing(), meet not in progress!");
            return;
        }
        if (view != null)
            view.showProgress();
        if (stopScreen) {
            LiveMeetManager.getInst().quitScreenShare(new StopFileShareCallback(this));
        } else {
            LiveMeetManager.getInst().quitFileShare(new FileShareEndedCallback(this));
        }
    }

    @Override
    public void turnOnCamera(int cameraId) {
        // The camera id goes straight to startVideo with a null callback, so no result reaches the
        // presenter here.
        LiveMeetManager.getInst().startVideo(cameraId, null);
    }

    @Override
    public void turnoffCamera() {
        // While someone else's video is on, only the local video is turned off and the video
        // session is kept; otherwise the whole video session is left.
        if (LiveMeetManager.getInst().isOtherVideoStarted()) {
            LiveMeetManager.getInst().turnOffMyVideo(new TurnOffCameraCallback());
        } else {
            LiveMeetManager.getInst().leaveVideo();
        }
    }

    @Override
    public void turnonSpeaker(boolean isOn) {
        Log.i("o", "turnonSpeaker on = {}", isOn);
        // Without an audio manager the speaker request is dropped without any message.
        MXAudioManager audioManager = LiveMeetManager.getInst().getMXAudioManager();
        if (audioManager != null) {
            audioManager.forceSpeakerOn(isOn);
        }
    }

    @Override
    public void unLockMeet() {
        LiveMeetManager.getInst().unlockMeet(new UnlockMeetCallback());
    }

    @Override
    public void unmuteMyself() {
        Log.i("o", "unmuteMyself()");
        if (LiveMeetManager.getInst().getVoipProvider() != null) {
            LiveMeetManager.getInst().getVoipProvider().unmuteSelf(null);
        }
    }

    @SuppressWarnings("unused")
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(MeetChatEvent event) {
        // Type 2058 refreshes the badge from the manager's unread count. If the view throws
        // ChatWindowAlreadyShownException, the count is reset instead, unlike
        // markChatMessagesAsRead, which resets first and only prints the exception.
        if (event.type == 2058) {
            try {
                if (view != null)
                    view.setChatBadge(LiveMeetManager.getInst().getUnreadMessageCount());
            } catch (ChatWindowAlreadyShownException ex) {
                LiveMeetManager.getInst().resetUnreadMessageCount();
            }
        }
    }

    @SuppressWarnings("unused")
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(RecordingStatusEvent event) {
        int code = event.type;
        // Only type 1281 is handled. Its value is cast to MxSession.RecordingStatus without a
        // check, so it must hold that type.
        if (code == 1281) {
            if (view != null)
                view.setRecordingState((MxSession.RecordingStatus) event.value);
        }
    }

    /**
     * Counts participants that are SessionRoster entries with invite state JOINED; other
     * Participant types are skipped, and with includeHost false hosts are skipped first. Example:
     * host joined, two attendees joined, one waiting gives 3 with true and 2 with false. A null
     * list gives 0.
     */
    public static int countInvitedParticipants(boolean includeHost) {
        int count = 0;
        final List<Participant> participants = LiveMeetManager.getInst().getAllParticipants();
        if (participants != null) {
            for (Participant external : participants) {
                if (external instanceof SessionRoster) {
                    final SessionRoster roster = (SessionRoster) external;
                    if (!includeHost && roster.isHost()) continue;
                    if (roster.getInvitedState() == SessionRoster.InviteState.JOINED) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    @SuppressWarnings("unused")
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(SessionRosterState state) {
        switch (state.type) {
            case 1025: {
                // Type 1025 counts joined participants including the host once and uses that count
                // both for the call-size checks and for automatic recording.
                SessionRoster user = state.roster;

                // Try start recording.
                int invitedParticipants = countInvitedParticipants(true);
                // Size checks apply only with a bridge and a view. More than two joined always
                // calls onCallUserExceed. Otherwise, for a waiting roster that is not the local
                // user, the call's session participants are counted, and more than two there also
                // calls it.
                if (callSession != null) {
                    final boolean showAlert = !user.isMyself()
                            && user.getInvitedState() == SessionRoster.InviteState.WAIT_FOR_RESPONSE;
                    if (view != null) {
                        if (invitedParticipants > 2) {
                            view.onCallUserExceed();
                        } else if (showAlert) {
                            int realSessUsers = 0;
                            if (callSession != null) {
                                // The bridge is cast to AbstractMeetCallSession to read its
                                // meetSession; a null session or participant list leaves the count
                                // at zero, so no alert is shown.
                                MeetSession meetSession = ((AbstractMeetCallSession) callSession).meetSession;
                                if (meetSession != null) {
                                    List<MeetParticipant> sessParticipants = meetSession.getParticipants();
                                    if (sessParticipants != null) {
                                        realSessUsers = sessParticipants.size();
                                    }
                                }
                            }
                            if (realSessUsers > 2) view.onCallUserExceed();
                        }
                    }
                }

                // If we are using autorecording.
                if ("Belrazo SDK".equals(ApplicationDelegate.getInstance().getBizServerFactory()
                        .getProvider().getUserAgent())
                        && LiveMeetManager.getInst().getRecordingStatus() == MxSession.RecordingStatus.None
                        && MXUIFeatureConfig.isAutoRecordingEnabled()) {
                    // Reached, with or without a bridge, only when the provider's user agent
                    // equals the fixed SDK string, nothing is being recorded and auto recording is
                    // enabled. Example: host plus one joined attendee gives 2, which starts
                    // recording.
                    if (invitedParticipants >= 2) {
                        LiveMeetManager.getInst().setRecordingStatus(MxSessionProvider.MxRecordingStatus.STARTED);
                    }
                }
                break;
            }
            case 1026: {
                SessionRoster user = state.roster;
                // Only a change to the local user's own roster updates the leave button by host
                // role and the audio button.
                if (user.isMyself() && view != null) {
                    // Set leave button title with different values.
                    view.setLeaveButton(user.isHost());
                    view.setAudioButtonStatus(user);
                }
                break;
            }
            case 1030: {
                // Type 1030 joins video unless the app is in the background, reading the
                // foreground object that initialize sets.
                if (foreground.isBackground()) {
                    break;
                }
                LiveMeetManager.getInst().joinVideo(new VideoJoinCallback(this));
                break;
            }
            case 1031:
                // Type 1031 leaves video with no check on view or current video state.
                LiveMeetManager.getInst().leaveVideo();
                break;
            case 1032:
                if (view != null) {
                    // selected is compared by identity with Boolean.TRUE, so only that cached
                    // instance counts as true; null or any other value takes the closed branch.
                    if (state.selected == Boolean.TRUE) {
                        view.onCameraOpened();
                    } else {
                        view.onCameraClosed();
                    }
                }
                break;
            case 1033:
                if (view != null) {
                    if (state.selected == Boolean.TRUE) {
                        view.onVideoSessionJoinSuccess();
                    } else {
                        view.onVideoSessionLeaveSuccess();
                    }
                }
                break;
            case 1034:
                if (view != null) {
                    // Host changes and presenter changes reach the view only while a meeting is in
                    // progress.
                    if (LiveMeetManager.getInst().isMeetInProgress()) {
                        view.onHostChanged(LiveMeetManager.getInst().isHost());
                    }
                }
                break;
            case 1028:
                if (view != null) {
                    if (LiveMeetManager.getInst().isMeetInProgress()) {
                        view.onPresenterChanged(LiveMeetManager.getInst().getPresenter());
                    }
                }
                break;
            // Type 1035 is the last case in the switch, so ending without break adds nothing.
            case 1035:
                if (view != null) {
                    view.onReclaimHostSuccess();
                }
        }
    }

    @SuppressWarnings("unused")
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(PBXCallManager.CallEvent event) {
        // Delivered on the main thread. Only UPDATE events for the same call held by a
        // BinderCallSession bridge, matched by equals, reach the view; updates for other calls are
        // ignored.
        if (event.getEventType() == PBXCallManager.CallEventType.UPDATE) {
            // check if still in in call
            Log.i("o", "onCallsUpdated");
            if (callSession instanceof BinderCallSession && ((BinderCallSession) callSession).call != null) {
                if (((BinderCallSession) callSession).call.equals(event.getCall())) {
                    if (view != null)
                        view.onCallStateChanged(event.getCall().getCallState());
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(PBXCallManager.CallSessionEvent event) {
        final PBXCallManager.CallSessionEventType eventType = event.getEventType();
        Log.i("o", "onCallEvent: eventType={}", eventType);
        // A failed reconnect is shown to the view as an ENDED call state; every other session
        // event type is only logged.
        if (eventType == PBXCallManager.CallSessionEventType.RECONNECT_FAILED) {
            Log.i("o", "onCallEvent: RECONNECT_FAILED");
            if (view != null)
                view.onCallStateChanged(CallState.ENDED);
        }
    }

    @SuppressWarnings("unused")
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(BooleanOptionItem event) {
        switch (event.type) {
            // Type 267 passes the event flag straight to the view's lock indicator.
            case 267:
                if (view != null)
                    view.showLockIndication(event.flag);
                break;
            case 257:
                // Type 257 tells the end-meet listener set on MXUICustomizer the meeting id, but
                // only when a meeting is still marked in progress and has an id. The view is told
                // the meeting ended either way.
                if (MXUICustomizer.getOnEndMeetListener() != null) {
                    String meetId = null;
                    if (LiveMeetManager.isMeetInProgress()) {
                        meetId = LiveMeetManager.getInst().getMeetId();
                    }
                    if (meetId != null) {
                        MXUICustomizer.getOnEndMeetListener().onMeetEnded(meetId);
                    }
                }
                if (view != null)
                    view.onMeetEnded();
                break;
            // Type 265 only hides the general progress indicator.
            case 265:
                if (view != null) {
                    view.hideProgress();
                }
        }
    }

    @SuppressWarnings("unused")
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(final ChatCoverData data) {
        // Each type maps to one view notification, and unknown types are ignored. 523, 525, 526
        // and 527 forward the event's payload fields, cast where the view needs specific types.
        switch (data.type) {
            case 517: {
                if (view != null)
                    view.onFileShareStarted();
                break;
            }
            case 519: {
                // The inner check is the body of this view check: 519 reaches the view only in a
                // running meeting where the local user is not presenter.
                if (view != null)
                    if (LiveMeetManager.isMeetInProgress() && !LiveMeetManager.getInst().isPresenter()) {
                        view.onScreenShareStarted();
                    }
                break;
            }
            case 518:
                if (view != null)
                    view.onFileShareEnded();
                break;
            case 520: {
                if (view != null)
                    view.onScreenShareEnded();
                break;
            }
            case 521:
                if (view != null)
                    view.onPickImage();
                break;
            case 522: {
                if (view != null)
                    view.onEditSignature();
                break;
            }
            // 523 expects data to be a RectF and extra a ShapeDrawStyle; other types there throw
            // ClassCastException.
            case 523:
                if (view != null)
                    view.onShowAnnotContextMenu((RectF)data.data, (ShapeDrawStyle)data.extra, data.flag);
                break;
            case 524:
                if (view != null)
                    view.onHideAnnotSelectContextMenu();
                break;
            case 525:
                if (view != null)
                    view.onCreateBubble(data.data);
                break;
            case 526:
                if (view != null)
                    view.onEditBubble(data.data);
                break;
            // 527 passes data as a Boolean and extra as a RectF, both cast without checks.
            case 527:
                if (view != null) {
                    view.onShowBubblePlayIndicator((Boolean) data.data, (RectF) data.extra);
                }
                break;
            case 514: {
                if (view != null) {
                    view.onSharingPageSwitched();
                }
                break;
            }
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(PositionImpl event) {
        // 4097 asks the view to select VoIP and 4098 telephony; the 4098 case runs on into
        // default, which only breaks.
        switch (event.id) {
            case 4097:
                if (view != null)
                    view.selectVoIP();
                break;
            case 4098:
                if (view != null)
                    view.selectTelephony();
                default:
                break;
        }

    }

    @SuppressWarnings("unused")
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Handles four action ids and ignores the rest. Ids 118, 124 and 142 act only when the
        // arguments bundle exists and its action_module is 1.
        switch (event.getId()) {
            case 118: {
                Bundle bundle = event.getArguments();
                if (bundle != null && bundle.getInt("action_module") == 1) {
                    BinderObject binderObject = null;
                    binderObject = LiveMeetManager.getInst().getBinderObject();
                    if (binderObject != null) {
                        // Case 118 needs the meeting's binder object and an entity that unwraps to
                        // a BinderPageVO; anything else is ignored without progress.
                        Object object = Parcels.unwrap(bundle.getParcelable("entity"));
                        if (object instanceof BinderPageVO) {
                            // Only the item id and object id are carried from the VO onto a new
                            // BinderPage before it is copied.
                            BinderPage page = new BinderPage();
                            page.setId(((BinderPageVO)object).getItemId());
                            page.setObjectId(((BinderPageVO)object).getObjectId());

                            BinderFolderVO folderVO = Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                            BinderFolder folder = folderVO != null ? folderVO.toBinderFolder() : null;
                            if (view != null)
                                view.showProgress();
                            UserBinder binder = (UserBinder) event.getSource();
                            BinderFileFolderInteractorImpl impl = new BinderFileFolderInteractorImpl();
                            impl.init(binderObject, null, null);
                            // Uses the same flags as the bulk page copy in onSubscribeActionEvent,
                            // copying into the binder from the event source, but reports through
                            // SnapCallback.
                            impl.copyPages(Arrays.asList(page), binder, folder, true, false, new SnapCallback(this));
                        }
                    }
                }
                break;
            }
            case 124: {
                Bundle bundle = event.getArguments();
                if (bundle != null && bundle.getInt("action_module") == 1) {
                    BinderObject binderObject = null;
                    binderObject = LiveMeetManager.getInst().getBinderObject();

                    if (binderObject != null) {
                        Object object = Parcels.unwrap(bundle.getParcelable("entity"));
                        // Case 124 mirrors 118 for a single file, built the same way from a
                        // BinderFileVO and copied with copyFiles and SnapCallback2.
                        if (object instanceof BinderFileVO) {
                            BinderFile file = new BinderFile();
                            file.setId(((BinderFileVO)object).getItemId());
                            file.setObjectId(((BinderFileVO)object).getObjectId());

                            BinderFolderVO folderVO = Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                            BinderFolder folder = folderVO != null ? folderVO.toBinderFolder() : null;
                            if (view != null)
                                view.showProgress();
                            UserBinder binder = (UserBinder) event.getSource();
                            BinderFileFolderInteractorImpl impl = new BinderFileFolderInteractorImpl();
                            impl.init(binderObject, null, null);
                            impl.copyFiles(Arrays.asList(file), binder, folder, new SnapCallback2(this));
                        }
                    }
                }
                break;
            }
            case 137: {
                // The event source must be the contact list; it goes through inviteToMeet and its
                // participant limit check.
                List contactsList = (List) event.getSource();
                inviteToMeet(contactsList);
                break;
            }
            case 142: {
                Bundle bundle = event.getArguments();
                if (bundle != null && bundle.getInt("action_module") == 1) {
                    UserBinder binder = (UserBinder) event.getSource();
                    // Case 142 imports a screenshot. A new BinderObject is built from the target
                    // binder's id, rather than using the meeting's binder as 118 and 124 do.
                    BinderObject binderObject = new BinderObject();
                    binderObject.setObjectId(binder.getBinderId());
                    String screenBmpPath = event.getArguments().getString("screen_bmp_path");
                    String screenBmpThumbPath = event.getArguments().getString("screen_bmp_thumb_path");
                    BinderFolderVO folderVO = Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                    BinderFolder folder = folderVO != null ? folderVO.toBinderFolder() : null;
                    if (view != null)
                        view.showProgress();
                    // Width and height are read from the image at screen_bmp_path. That path is
                    // passed twice to createImageFile, along with the thumbnail path and the
                    // folder, and SnapCallback3 reports the result.
                    Pair<Integer, Integer> size = ImageUtil.getImageSize(screenBmpPath);
                    FileImportInteractorImpl impl = new FileImportInteractorImpl();
                    impl.init(binderObject);
                    impl.createImageFile(folder, screenBmpPath, null, size.first, size.second, screenBmpThumbPath, screenBmpPath, false, new SnapCallback3(this));
                }
                break;
            }

            default:
                break;
        }
    }
}
