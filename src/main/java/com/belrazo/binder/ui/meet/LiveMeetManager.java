/*
 * Acts as the process-wide facade for one live meeting at a time: it holds the session core and,
 * per joined component, a chat, VoIP, video, screen-share or file-presenting provider, each
 * non-null only while that component is joined. Starting or joining a meet first fetches user or
 * owner capabilities, then hands a callback object to the session manager; most other methods
 * first test sessionCore and report failure to the caller's callback when there is no session.
 * Component joins follow a common pattern of guard, reuse if already joined, otherwise ask the
 * core to join with a listener plus a completion callback. State changes are broadcast through the
 * internal EventBus and BusProvider, and the Foreground listener leaves and rejoins video as the
 * app goes to background and foreground. resetMeetState returns every field to its idle value and
 * must run before the next meet reuses the singleton.
 */
package com.belrazo.binder.ui.meet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.belrazo.binder.R;
import com.belrazo.binder.SDKConstant;
import com.belrazo.binder.internal.LiveMeetVideoCallback;
import com.belrazo.binder.internal.ForwardingMeetCallback;
import com.belrazo.binder.internal.CallSessionManager;
import com.belrazo.binder.internal.ShareUrlFilesCallback;
import com.belrazo.binder.internal.MeetVideoPanel;
import com.belrazo.binder.internal.BinderCallSession;
import com.belrazo.binder.internal.RingCallManager;
import com.belrazo.binder.internal.StartVideoCallback;
import com.belrazo.binder.internal.ShareUrlFileCallback;
import com.belrazo.binder.internal.CallState;
import com.belrazo.binder.internal.BinderCreateResponseListener;
import com.belrazo.binder.internal.ReceivedCallCheckCallback;
import com.belrazo.binder.internal.LiveMeetScreenShareListener;
import com.belrazo.binder.internal.GeoLocationShareCallback;
import com.belrazo.binder.internal.ScreenShareStartCallback;
import com.belrazo.binder.internal.MeetEndCallback;
import com.belrazo.binder.internal.StopScreenShareCallback;
import com.belrazo.binder.internal.AgentShareCallback;
import com.belrazo.binder.internal.LiveMeetSessionListener;
import com.belrazo.binder.internal.MeetCallbackWrapper;
import com.belrazo.binder.internal.BaseService;
import com.belrazo.binder.internal.EndScreenShareCallback;
import com.belrazo.binder.internal.ScreenShareStopCallback2;
import com.belrazo.binder.internal.MeetJoinCallbackImpl2;
import com.belrazo.binder.internal.ScreenShareJoinCallback;
import com.belrazo.binder.internal.FilePresentingStopListener;
import com.belrazo.binder.internal.JoinCallMeetCallback;
import com.belrazo.binder.internal.LiveMeetTagCallback;
import com.belrazo.binder.internal.FilePresentingJoinCallback;
import com.belrazo.binder.internal.AudioAutoJoinCallback2;
import com.belrazo.binder.internal.NoOpCallback2;
import com.belrazo.binder.internal.FilePresentingEventForwarder;
import com.belrazo.binder.internal.ScreenShareToastListener;
import com.belrazo.binder.internal.PageEditorRequestCallback;
import com.belrazo.binder.internal.CallAudioJoinListener;
import com.belrazo.binder.internal.ShareFilesCallback2;
import com.belrazo.binder.internal.LeaveMeetCallback3;
import com.belrazo.binder.internal.JoinMeetCallback4;
import com.belrazo.binder.internal.MeetCallbackDelegate;
import com.belrazo.binder.internal.PageEditorRemoveCallback;
import com.belrazo.binder.internal.AudioEvent;
import com.belrazo.binder.internal.WhiteBoardShareCallback;
import com.belrazo.binder.internal.UpdateVectorCallback2;
import com.belrazo.binder.internal.ChainedApiCallback;
import com.belrazo.binder.internal.AnnotationToolListener;
import com.belrazo.binder.internal.AbstractMeetCallSession;
import com.belrazo.binder.internal.MeetChatEventListener;
import com.belrazo.binder.internal.LiveMeetRoleListener;
import com.belrazo.binder.internal.LiveMeetChatCallback;
import com.belrazo.binder.internal.ShareFilesCallback3;
import com.belrazo.binder.internal.VideoResumeCallback;
import com.belrazo.binder.internal.MeetFloatManager;
import com.belrazo.binder.internal.MeetSessionBridge;
import com.belrazo.binder.internal.SessionRosterState;
import com.belrazo.binder.internal.LiveMeetSessionEventListener;
import com.belrazo.binder.internal.LiveMeetCallbackWrapper;
import com.belrazo.binder.internal.LiveMeetEndCallback;
import com.belrazo.binder.internal.ShareVideoFileCallback;
import com.belrazo.binder.internal.ScreenShareJoinCallback2;
import com.belrazo.binder.internal.MeetStartCallback5;
import com.belrazo.binder.internal.ChatCoverData;
import com.belrazo.binder.internal.JoinVideoCallback3;
import com.belrazo.binder.internal.ShareVideoCallback;
import com.belrazo.binder.internal.JoinFileShareCallback;
import com.belrazo.binder.internal.AudioAutoJoinCallback4;
import com.belrazo.binder.internal.TurnOnVideoCallback2;
import com.belrazo.binder.internal.ShareBinderFilesCallback;
import com.belrazo.binder.internal.MeetActivityListener;
import com.belrazo.binder.internal.EventBus;
import com.belrazo.binder.internal.SdkCallbackAdapter;
import com.belrazo.binder.internal.MeetCallbackWrapper3;
import com.belrazo.binder.internal.MeetHostState;
import com.belrazo.binder.internal.InvalidCameraIdError;
import com.belrazo.binder.internal.ShareWebNoteCallback;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTag;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserCapInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.sdk.MXUIFeatureCustomizeConfigure;
import com.belrazo.binder.sdk.MXUIMeetTagConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.call.mxaudio.AudioCallModel;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.common.Foreground;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.core.audio.MXAudioManager;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.meetsdk.ChatProvider;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.VideoProvider;
import com.belrazo.meetsdk.VoipProvider;
import com.belrazo.meetsdk.audio.MxVoipProvider;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.MxFilePresentingProvider;
import com.belrazo.meetsdk.internal.MxActivityMonitor;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.meetsdk.video.MxVideoProvider;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import org.greenrobot.eventbus.Subscribe;
import app.text.StringChecks;
import textutil.StringComparer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class helps manage the logic for live meeting, it will use a private session provider to make
 * the operation to the session.
 */
public class LiveMeetManager implements Foreground.Listener, SensorEventListener {
    // states of the video session join flow
    private static final int VIDEO_SESSION_NOT_JOINED = 1;
    /**
     * joinVideo moves to JOINING before calling the core and drops back to NOT_JOINED if that call
     * throws; leaveVideo passes through LEAVING to LEFT, and only JOINING is tested elsewhere
     * (isVideoSessionJoining).
     */
    private static final int VIDEO_SESSION_JOINING = 2;
    private static final int VIDEO_SESSION_LEAVING = 4;
    private static final int VIDEO_SESSION_LEFT = 5;

    /**
     * Volatile so the double-checked locking in createInst publishes a fully built object; it
     * stays null until createInst runs, and static helpers that call getInst().something assume it
     * has.
     */
    public static volatile LiveMeetManager instance;
    /**
     * Raw list handed to the screen share provider's setIgnoreViews when this device starts
     * sharing; the static block seeds it with a single view name.
     */
    public static final ArrayList ignoreViewNames = new ArrayList();
    /**
     * Set by disableVoiceInMeeting; enableVoiceInMeeting restores from the two backups below only
     * when this is true, otherwise it turns both options on.
     */
    public boolean voiceDisabledByApp;
    /**
     * Copy of the global meet flags' voiceIPEnabled, taken just before disableVoiceInMeeting
     * overwrites it.
     */
    public boolean voiceIpEnabledBackup;
    public boolean telephonyEnabledBackup;
    public final Application application;
    public Foreground foreground;
    public PowerManager powerManager;
    /**
     * Created lazily by initWakeLock, acquired by turnoffScreen, released by turnonScreen and
     * again by resetMeetState.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Null means no meet; almost every method checks it first, and isMeetInProgress also requires
     * that it is not ending. resetMeetState sets it back to null.
     */
    public MxSessionCoreImpl sessionCore;
    /**
     * The component providers below are non-null only while that component is joined; the leave
     * and quit methods null them right after asking the SDK to quit, without waiting for the
     * result.
     */
    public ChatProvider chatProvider;
    public MxVoipProvider voipProvider;
    public MxVideoProvider videoProvider;
    public MXAudioManager audioManager;
    public MxScreenShareProvider screenShareProvider;
    public MxFilePresentingProvider filePresentingProvider;
    /**
     * Camera saved when the app goes to background while this user's video is running;
     * resetMeetState puts it back to Front.
     */
    public CameraCapture.VideoCaptureSource captureSource;

    /**
     * Per-meet overrides; when null, audioNeedAutoJoin and videoNeedAutoStart fall back to the
     * global MXUIFeatureConfig switches.
     */
    public MXUIFeatureCustomizeConfigure.MeetFlags meetFlags;

    /**
     * Set on background when own video was running, so onBecameForeground rejoins video even if
     * nobody else is sending; cleared by resetMeetState.
     */
    public boolean resumeVideoOnForeground;

    /**
     * Read and then cleared by onScreenShareStopped to decide whether the floating meet view must
     * return to full screen.
     */
    public boolean mIsPresenter = false;

    /**
     * Lazy cache of the meet binder's tags, filled by getTagValue on first use and dropped by
     * resetMeetState.
     */
    public List<BinderTag> tags;

    /**
     * Created by joinVideo when missing and passed to the core as the render target; leaveVideo
     * and resetMeetState detach its owner view and drop it.
     */
    public MeetVideoPanel videoScreenView;
    public int videoJoinState = VIDEO_SESSION_NOT_JOINED;
    public AudioCallModel audioCallModel;

    /**
     * One-shot task; joinOthersAfterHostJoined runs it once and then drops the reference so it
     * cannot run twice.
     */
    public MeetAutoJoinTask othersJoinWaiter;

    /**
     * Last toast shown by showToast, kept so a toast still on screen blocks a new one and so
     * resetMeetState can cancel it.
     */
    public Toast toast;

    public boolean meetUiActive;

    /**
     * Resolved once at construction from ApplicationDelegate's context, so that context must exist
     * before createInst; restoreVoip uses it to set the audio mode.
     */
    public final AudioManager systemAudioManager = (AudioManager)ApplicationDelegate.getContext().getSystemService(Context.AUDIO_SERVICE);

    /**
     * Set by turnOnMyVideo as soon as the camera request is issued, not when it completes; cleared
     * by turnOffMyVideo, leaveVideo, notifyVideoDisconnected and resetMeetState.
     */
    public boolean myVideoStarted;

    /**
     * Raw map from participant id to VoipQualityData; getQualityByParticipantId reports Good for
     * ids not present.
     */
    public final HashMap qualityByParticipantId;

    /**
     * Guards getMyRoster's read of sessionCore's own participant.
     */
    public final Object rosterLock;

    /**
     * Atomic so that reading and resetting the count need no extra locking.
     */
    public final AtomicInteger unreadMessageCount;

    public boolean audioJoinPending;

    public boolean videoJoinPending;

    /**
     * Invitees grouped by org: invite stores the unique-id list under "key_no_org" and merges the
     * caller's org map; cleared on reset.
     */
    public final HashMap inviteOrgMap;

    /**
     * The listeners below are built once here and each receives this manager; they are reused for
     * every meet rather than being recreated per session.
     */
    public final LiveMeetSessionEventListener voipListener;

    public final LiveMeetSessionListener sessionListener;

    public final LiveMeetRoleListener shareEventListener;

    public final ScreenShareToastListener screenShareEventListener;

    /**
     * Together with lastToastTime, lets showToast drop a repeat of the same text within 10
     * seconds.
     */
    public String lastToastMessage;

    public long lastToastTime;

    public final FilePresentingEventForwarder presenterPolicy;

    public final AnnotationToolListener meetEventListener;

    /**
     * Zero when no meet is running; set through setMeetStartedTimestamp and cleared by
     * resetMeetState.
     */
    public long meetStartedTimestamp;

    static {
        // Screen sharing started from this device skips views whose name is in this list.
        ignoreViewNames.add("MeetFloatViewImpl");
    }

    /**
     * Fields are assigned before the try block so the object is usable even if SDK setup throws;
     * an exception there is printed and swallowed, and every step after the failing one is
     * skipped, for example foreground can stay null.
     */
    public LiveMeetManager(Application application) {
        qualityByParticipantId = new HashMap();
        rosterLock = new Object();
        unreadMessageCount = new AtomicInteger(0);
        audioJoinPending = false;
        videoJoinPending = false;
        inviteOrgMap = new HashMap();
        voipListener = new LiveMeetSessionEventListener(this);
        this.sessionListener = new LiveMeetSessionListener(this);
        shareEventListener = new LiveMeetRoleListener(this);
        screenShareEventListener = new ScreenShareToastListener();
        lastToastMessage = null;
        lastToastTime = 0l;
        presenterPolicy = new FilePresentingEventForwarder();
        meetEventListener = new AnnotationToolListener();
        this.meetStartedTimestamp = 0L;
        this.application = application;
        try {
            MxActivityMonitor.getInstance().initialize(application);
            // The activity monitor must be initialized before a listener is attached to it, which
            // is why these two calls keep this order.
            MxActivityMonitor.getInstance().setOnActivityChangeListener(new MeetActivityListener(this));
            this.foreground = Foreground.init(application);

            MxSession.initialize(application);

            // Registration makes onSubscribeEvent receive ActionEvents from the bus for the life
            // of the process.
            BusProvider.getInstance().register(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null id is ignored; otherwise the binder is queried (fetchLatest false) unless the id
     * equals the current meet's id, which is "" when there is no session, so any real id triggers
     * the query when idle.
     */
    public static void checkReceivedCall(String meetId) {
        if (meetId != null) {
            String currentMeetId = getInst().getMeetId();
            if (!StringComparer.INSTANCE.isEqual(currentMeetId, meetId)) {
                getInst().retrieveMeetBinder(meetId, false, new ReceivedCallCheckCallback());
            }
        }
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once built, the inner check
     * stops two threads from both constructing; later calls are no-ops and never replace the
     * instance.
     */
    public static void createInst(Application application) throws Exception {
        if (application == null) {
            throw new IllegalArgumentException("<app> must not be null!");
        }
        if (instance == null) {
            synchronized (LiveMeetManager.class) {
                if (instance == null) {
                    instance = new LiveMeetManager(application);
                }
            }
        }
    }

    /**
     * Posts a ChatCoverData event with code 517 to the internal EventBus; subscribers decide what
     * it means.
     */
    public static void postMeetUiEvent() {
        ChatCoverData ue = new ChatCoverData(517);
        EventBus.registry.post(ue);
    }

    public static LiveMeetManager getInst() {
        return instance;
    }

    /**
     * The PBX ring is checked before the meet ring, so when both exist only the first warning is
     * logged; either one yields true.
     */
    public static boolean isAlreadyRinging() {
        if (PBXCallManager.getInstance().getLastRingCall() != null) {
            Log.w("LiveMeetManager", "isAlreadyRinging: uc ringing");
            return true;
        }
        if (RingCallManager.getInstance().currentBinder != null) {
            Log.w("LiveMeetManager", "isAlreadyRinging: meet ringing");
            return true;
        }
        return false;
    }

    /**
     * False when createInst has not run, when there is no session core, or while the core reports
     * it is ending.
     */
    public static boolean isMeetInProgress() {
        LiveMeetManager manager = instance;
        if (manager == null) {
            return false;
        }
        MxSessionCoreImpl core = manager.sessionCore;
        return core != null && !core.isEnding();
    }

    /**
     * Empty ids never match; getMeetId returns "" rather than null without a session, so the null
     * test rarely filters anything and TextUtils.equals does the real comparison.
     */
    public static boolean isMeetRunning(String meetId) {
        if (TextUtils.isEmpty(meetId)) {
            return false;
        }
        LiveMeetManager manager = instance;
        if (manager != null && manager.getMeetId() != null) {
            return TextUtils.equals(instance.getMeetId(), meetId);
        }
        return false;
    }

    /**
     * Returns false for every activity.
     */
    public static boolean isWhiteListActivityToHideFloatView(Activity activity) {
        return false;
    }

    /**
     * Without an instance or a session the message is dropped silently rather than queued.
     */
    public static void postMeetLog(String msg) {
        LiveMeetManager manager = instance;
        if (manager != null) {
            MxSessionCoreImpl core = manager.sessionCore;
            if (core != null) {
                core.postServerLog("LiveMeetManager", msg);
            }
        }
    }

    /**
     * When there is no session the method only logs and returns, so the callback is never invoked;
     * otherwise the callback is adapted for the SDK.
     */
    public void IsSameUser(SessionRoster user1, SessionRoster user2, ApiCallback<Void> callback) {
        if(sessionCore == null) {
            Log.w("LiveMeetManager", "isSameUser call failed for session provider is null!");
            return;
        }
        sessionCore.IsSameUser(user1, user2, new SdkCallbackAdapter(callback));
    }

    /**
     * Decision order: others sending video and video neither joined nor joining posts event 1030;
     * else own video running keeps things as they are; else, if video is joined, event 1031 is
     * posted. The JOINING test stops a second join request while one is still in flight.
     */
    public final void checkToJoinOrLeaveVideo() {
        Log.d("LiveMeetManager", "checkToJoinOrLeaveVideo");
        if (isOtherVideoStarted()) {
            if (!isVideoSessionJoined() && !isVideoSessionJoining()) {
                SessionRosterState ue = new SessionRosterState(1030);
                ue.roster = null;
                EventBus.registry.post(ue);
            }
        } else if (isMyVideoStarted()) {
            Log.w("LiveMeetManager", "checkToJoinOrLeaveVideo my video is started");
        } else {
            Log.w("LiveMeetManager", "checkToJoinOrLeaveVideo my video isn't started, leaveVideo");
            if (isVideoSessionJoined()) {
                SessionRosterState te = new SessionRosterState(1031);
                te.roster = null;
                EventBus.registry.post(te);
            }
        }
    }

    /**
     * Precedence is fixed: the fixed SDK user-agent match always disables auto-join, then per-meet
     * meetFlags, then the global setting. For example meetFlags with autoJoinVOIP false wins over
     * a global setting that is on.
     */
    public boolean audioNeedAutoJoin() {
        if("Belrazo SDK".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
            return false;
        }

        if (meetFlags != null) {
            return meetFlags.autoJoinVOIP;
        }
        return MXUIFeatureConfig.hasAutoJoinVOIP();
    }

    /**
     * Returns every per-meet field to its idle value; callers reuse the singleton for the next
     * meet, so anything missed here leaks into it.
     */
    public final void resetMeetState() {

        // Cancel first so a toast from the ended meet does not stay on screen, and so showToast's
        // "already showing" check cannot block the next meet.
        if(toast != null) {
            toast.cancel();
            toast = null;
        }

        meetStartedTimestamp = 0l;
        lastToastTime = 0l;
        lastToastMessage = null;
        if (videoScreenView != null) {
            videoScreenView.setOwnerView(null);
            videoScreenView = null;
        }
        audioCallModel = null;

        // reset meet flags begin
        if (meetFlags != null) {
            // The flags object is changed in place before the reference is dropped below, so any
            // other holder of the same object also sees both switches off.
            Log.i("LiveMeetManager", "reset 'video on' flag.");
            meetFlags.autoStartVideo = false;
        }

        if (meetFlags != null) {
            Log.i("LiveMeetManager", "reset 'audio on' flag.");
            meetFlags.autoJoinVOIP = false;
        }
        // reset meet flags end
        if (Flaggr.getInstance().isEnabled(R.bool.enable_meet_service)) {
            // stop the service
            stopMeetService();
        }

        myVideoStarted = false;
        meetUiActive = false;
        meetFlags = null;
        tags = null;
        MXUIMeetTagConfig.getInstance().cleanup();
        qualityByParticipantId.clear();
        videoJoinState = VIDEO_SESSION_NOT_JOINED;
        videoJoinPending = false;
        audioJoinPending = false;
        chatProvider = null;
        voipProvider = null;
        // The audio manager is stopped before being dropped, mirroring leaveAudio.
        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }
        // turnonScreen makes the wake lock non-reference-counted and releases it, so a
        // proximity-driven screen-off cannot outlive the meet.
        turnonScreen();
        videoProvider = null;
        screenShareProvider = null;
        filePresentingProvider = null;
        resumeVideoOnForeground = false;
        captureSource = CameraCapture.VideoCaptureSource.Front;
        sessionCore = null;
        // Stops onBecameBackground and onBecameForeground from acting on a meet that no longer
        // exists.
        foreground.removeListener(this);
        othersJoinWaiter = null;
        toggleAutoScreenOff(false);
        resetUnreadMessageCount();
        inviteOrgMap.clear();

        // release wake lock
        if (wakeLock != null) {
            // Release is wrapped so a failure cannot abort the rest of the reset; finally clears
            // the field whether or not release succeeded, and initWakeLock builds a new one next
            // time.
            try {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            } catch (Throwable th) {
                Log.e("LiveMeetManager", "failed to release wake lock: e={}", th);
            } finally {
                wakeLock = null;
            }
        }

        powerManager = null;
    }

    /**
     * True only when the meet binder is a personal room and no participant is host; a personal
     * room with an empty participant list also gives true. Each Participant is cast to
     * SessionRoster, so the core's list must hold that type.
     */
    public final boolean isPersonalRoomWithoutHost() {
        if (sessionCore != null) {
            BinderObject binderObj = sessionCore.getBinderObject();
            List<Participant> participants = sessionCore.getParticipants();
            if (binderObj != null && participants != null && binderObj.isPersonalRoom()) {
                for (Participant ptp : participants) {
                    if (((SessionRoster) ptp).isHost()) {
                        return false;
                    }
                }
                return true;
            }
        }

        return false;
    }

    @Deprecated
    public void toggleAutoScreenOff(boolean enable) {
    }

    /**
     * Returns null when a meet may start; otherwise shows an alert through the given listener and
     * returns an error, checking an active meet before the user's online state, so both failing
     * reports only the in-progress error.
     */
    public SessionError checkMeetPreconditions(MXAlertDialog.OnAlertDialogListener listener) {
        if (isMeetInProgress()) {
            Log.w("LiveMeetManager", "checkMeetPreconditions: in-progress meet id: {}", getInst().getMeetId());
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Unable_to_make_the_call_Another_meet_is_in_progress), listener);
            return SessionErrorImp.getError(SessionError.ERR_SESSION_ALREADY_IN_SESSION);
        } else if (SdkFactory.getBinderSdk().getUserState() != MxBinderSdk.UserState.ONLINE) {
            Log.w("LiveMeetManager", "checkMeetPreconditions: offline");
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Err_User_Not_Online), listener);
            return SessionErrorImp.getError(SessionError.ERR_CONN_SERVER_FAILED);
        } else {
            return null;
        }
    }

    /**
     * A presenter is refused with onFailed(null), so callers must accept a null error. Screen
     * share is quit first because the two sharing viewers are not joined together here.
     */
    public void checkToJoinFileShare(ApiCallback<Void> callback) {
        Log.d("LiveMeetManager", "checkToJoinFileShare");
        if (isPresenter()) {
            Log.w("LiveMeetManager", "checkToJoinFileShare presenter can't join fileSharing");
            if (callback != null) {
                callback.onFailed(null);
            }
            return;
        }

        if (getScreenShareProvider() != null) {
            Log.d("LiveMeetManager", "checkToJoinFileShare need quit screenshare firstly");
            quitScreenShare(null);
        }

        joinFileShare(new JoinFileShareCallback(this, callback));
    }

    /**
     * Same rule as checkToJoinFileShare with the roles swapped, but without a caller callback, so
     * a refusal is only logged.
     */
    public void checkToJoinScreenShare() {
        Log.d("LiveMeetManager", "checkToJoinScreenShare");
        if (isPresenter()) {
            Log.w("LiveMeetManager", "checkToJoinFileShare presenter can't join screenshare");
            return;
        }
        if (getFilePresentingProvider() != null) {
            Log.d("LiveMeetManager", "checkToJoinFileShare need quit filepresenting firstly");
            quitFileShare(null);
        }

        joinScreenShare(new ScreenShareJoinCallback2());
    }

    /**
     * Saves the two global voice options, turns both off and posts AudioEvent 1799. Calling it
     * twice in a row saves the already-cleared values, so a later enableVoiceInMeeting would
     * restore false.
     */
    public void disableVoiceInMeeting() {
        voiceDisabledByApp = true;
        voiceIpEnabledBackup = MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().voiceIPEnabled;
        telephonyEnabledBackup = MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().telephonyEnabled;

        MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().voiceIPEnabled = false;
        MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().telephonyEnabled = false;
        AudioEvent ae = new AudioEvent(1799);
        EventBus.registry.post(ae);
    }

    /**
     * Returns the global auto-start switch for this feature; meetFlags play no part here.
     */
    public boolean dsNeedAutoStart() {
        boolean ds = false;
        if (MXUIFeatureConfig.hasAutoStartDS()) {
            ds = true;
        }

        return ds;
    }

    /**
     * The null guard makes repeated calls harmless: only the first posts event 520 and checks the
     * float view. The float view returns to full screen only for a presenter whose meet is still
     * running; the presenter flag is cleared on every call that passes the guard.
     */
    public final void onScreenShareStopped() {
        if (screenShareProvider == null) {
            return;
        }

        screenShareProvider = null;

        ChatCoverData ue = new ChatCoverData(520);
        EventBus.registry.post(ue);

        Log.i("LiveMeetManager", "screenshareStopped: mIsPresenter={}", mIsPresenter);
        if (mIsPresenter) {
            Log.i("LiveMeetManager", "screenshareStopped: meet ended? " + !isMeetInProgress());
            if (MeetFloatManager.getInstance().floating && isMeetInProgress()) {
                sessionCore.postServerLog("LiveMeetManager", "onScreenShareStopped need switch to FullScreen ");
                MeetFloatManager.getInstance().switchToFullScreen();
            }
        }

        mIsPresenter = false;
    }

    /**
     * With a saved backup the previous values come back; without one both options are forced on.
     * Either way the backup flag is cleared and AudioEvent 1798 is posted.
     */
    public void enableVoiceInMeeting() {
        if (voiceDisabledByApp) {
            MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().voiceIPEnabled = voiceIpEnabledBackup;
            MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().telephonyEnabled = telephonyEnabledBackup;
        } else {
            MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().voiceIPEnabled = true;
            MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().telephonyEnabled = true;
        }

        voiceDisabledByApp = false;
        AudioEvent ae = new AudioEvent(1798);
        EventBus.registry.post(ae);
    }

    /**
     * Error 274 when there is no session; when file presenting is not joined there is nothing to
     * end and the callback completes at once.
     */
    public void endFilePresenting(ApiCallback<Void> callback) {
        if (sessionCore == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (getFilePresentingProvider() != null) {
            getFilePresentingProvider().endShare(new MeetCallbackWrapper(this, callback));
        } else {
            if (callback != null) {
                callback.onCompleted(null);
            }

        }
    }

    /**
     * Does nothing, and never calls the callback, when there is no session.
     */
    public void expelUser(SessionRoster roster, Interactor.Callback<Void> callback) {
        if (sessionCore != null) {
            sessionCore.expelUser(roster, callback);
        }
    }

    public void fetchMeetRecordingPublicViewUrl(OnRequestPublicViewUrlCallback callback) {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "fetchMeetRecordingPublicViewUrl failed for session provider is null!");
            return;
        }
        sessionCore.fetchMeetRecordingPublicViewUrl(callback);
    }

    /**
     * Ends the share for everyone via forceEndShare; with no screen share joined it simply
     * completes, and error 274 is reported without a session.
     */
    public void forceendScreenShare(ApiCallback<Void> callback) {
        if (sessionCore == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }

            Log.e("LiveMeetManager", "Not in session, force end screen share failed!");
        } else if (getScreenShareProvider() == null) {
            if (callback != null) {
                callback.onCompleted(null);
            }

        } else {
            getScreenShareProvider().forceEndShare(new EndScreenShareCallback(this, callback));
        }
    }

    /**
     * Null, not an empty list, when there is no session, so callers must check.
     */
    public List<EntityBase> getAllPages() {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "getAllPages failed for session provider is null!");
            return null;
        }
        return sessionCore.getAllPages();
    }

    /**
     * An empty new list without a session lets callers iterate without a null check.
     */
    public List<Participant> getAllParticipants() {
        return sessionCore == null ? new ArrayList<>() : sessionCore.getParticipants();
    }

    public BinderObject getBinderObject() {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "getBinderObject failed for session provider is null!");
            return null;
        }
        return sessionCore.getBinderObject();
    }

    /**
     * Null unless video is joined, because the capture source is read from the video provider's
     * camera.
     */
    public CameraCapture.VideoCaptureSource getCaptureSource() {
        VideoProvider vp = getVideoProvider();
        if (vp == null) {
            return null;
        }

        return vp.getCameraCapture().getCaptureSource();
    }

    public ChatProvider getChatProvider() {
        return chatProvider;
    }

    public MxFilePresentingProvider getFilePresentingProvider() {
        return filePresentingProvider;
    }

    public MXAudioManager getMXAudioManager() {
        return audioManager;
    }

    /**
     * Falls back to "" both without a session and when the core has no live-session interactor.
     */
    public String getMeetBinderId() {
        if (sessionCore == null) {
            return "";
        } else {
            LiveSessionInteractor liveSessionInteractor = sessionCore.getLiveSessionInteractor();
            return liveSessionInteractor != null ? liveSessionInteractor.getBinderId() : "";
        }
    }

    /**
     * Returns "" instead of null without a session; several equality checks in this class rely on
     * that.
     */
    public String getMeetId() {
        return sessionCore == null ? "" : sessionCore.getSessionId();
    }

    public long getMeetStartedTimestamp() {
        return meetStartedTimestamp;
    }

    /**
     * Joins the domain and the session id with a slash, e.g. domain D and id 123 give "D/123";
     * null without a session.
     */
    public String getMeetUrl() {
        if (sessionCore == null) {
            Log.e("LiveMeetManager", "getMeetUrl failed for session provider is null!");
            return null;
        }
        return ApplicationDelegate.getInstance().getDomainUrl() + "/" + sessionCore.getSessionId();
    }

    public Bitmap getMonitorBitmap() {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "getMonitorBitmap failed for session provider is null!");
            return null;
        }
        return sessionCore.getMonitorBitmap();
    }

    /**
     * Reports STOPPED when there is no session.
     */
    public MxSessionProvider.MxRecordingStatus getMxRecordingStatus() {
        return sessionCore == null ? MxSessionProvider.MxRecordingStatus.STOPPED : sessionCore.getMxRecordingStatus();
    }

    /**
     * Reading under rosterLock keeps the null check and the read together for any other code that
     * locks the same object; null is returned without a session.
     */
    public SessionRoster getMyRoster() {
        synchronized (rosterLock) {
            if (sessionCore != null) {
                return (SessionRoster) sessionCore.getMyself();
            } else {
                Log.e("LiveMeetManager", "getMyRoster failed for session provider is null!");
            }
        }
        return null;
    }

    public SessionRoster getPresenter() {
        if (sessionCore == null) {
            return null;
        }
        return sessionCore.getPresenter();
    }

    /**
     * Looks the id up twice; a missing entry, or one stored as null, yields Good.
     */
    public VoipProvider.VoipQuality getQualityByParticipantId(String participantId) {
        return qualityByParticipantId.get(participantId) != null ? ((VoipProvider.VoipQualityData) qualityByParticipantId.get(participantId)).quality : VoipProvider.VoipQuality.Good;
    }

    /**
     * None without a session.
     */
    public MxSession.RecordingStatus getRecordingStatus() {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "Get recording status failed for session provider is null!");
            return MxSession.RecordingStatus.None;
        }

        return sessionCore.getRecordingStatus();
    }

    /**
     * Counts only JOINED participants: for example three rosters, one still only invited, give 2.
     * Zero without a session because the empty list is iterated.
     */
    public int getRosterCount() {
        int result = 0;
        List parts = getAllParticipants();
        for (Object part : parts) {
            SessionRoster roster = (SessionRoster) part;

            if (roster.getInvitedState() == SessionRoster.InviteState.JOINED) {
                result++;
            }
        }
        return result;
    }

    public MxScreenShareProvider getScreenShareProvider() {
        return screenShareProvider;
    }

    public BinderPage getSharingPage() {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "getSharingPage failed for session provider is null!");
            return null;
        }
        return sessionCore.getSharingPage();
    }

    /**
     * The first call caches the binder's tags; later calls reuse that cache until resetMeetState,
     * so newer tags are not seen. A null tag list is not cached and is fetched again next time.
     * The first tag whose name equals key wins; no session, no binder or no match returns
     * defaultValue.
     */
    public String getTagValue(String key, String defaultValue) {
        if (sessionCore != null) {
            BinderObject binder = getBinderObject();
            if (binder != null) {
                List<BinderTag> binderTags = this.tags;
                if (binderTags == null) {
                    binderTags = binder.getTags();
                    this.tags = binderTags;
                }
                if (binderTags != null) {
                    for (BinderTag tag : binderTags) {
                        if (tag.getName().equals(key)) {
                            return tag.getValue();
                        }
                    }
                }
            }
        }

        return defaultValue;
    }

    /**
     * An empty new list without a session.
     */
    public List<MxSession.PhoneNumberInfo> getTelephonyCallinNumbers() {
        return sessionCore == null ? new ArrayList<>() : sessionCore.getTelephonyCallinNumbers();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount.get();
    }

    public MxVideoProvider getVideoProvider() {
        return videoProvider;
    }

    public MeetVideoPanel getVideoScreenView() {
        return videoScreenView;
    }

    public VoipProvider getVoipProvider() {
        return voipProvider;
    }

    /**
     * False without a session.
     */
    public boolean hasFilesToSave() {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "hasFilesToSave return false for session provider is null!");
            return false;
        }

        return sessionCore.hasFilesToSave();
    }

    /**
     * True only when the branding enables telephony, at least one call-in number exists and this
     * user's call-in status is None, i.e. not already dialled in.
     */
    public boolean hasTelephony() {
        if (sessionCore == null) {
            Log.e("LiveMeetManager", "Session not joined, hasTelephony failed!");
            return false;
        } else {
            boolean hasTelephony = Branding.getInstance().hasMeetTelephony();
            Log.i("LiveMeetManager", "telephony feature is enabled? " + hasTelephony);
            if (!hasTelephony) {
                return false;
            } else if (sessionCore.getTelephonyCallinNumbers().size() <= 0) {
                Log.w("LiveMeetManager", "No telephone numbers!");
                return false;
            } else {
                Log.i("LiveMeetManager", "telephony status:" + sessionCore.getMyself().getCallInStatus());
                return sessionCore.getMyself().getCallInStatus() == Participant.CallInStatus.None;
            }
        }
    }

    /**
     * Reuses a cached PowerManager and builds the wake lock only once with level 32; nothing is
     * acquired here, that happens in turnoffScreen.
     */
    public void initWakeLock() {
        PowerManager pm = this.powerManager;
        if (pm == null) {
            pm = (PowerManager) ApplicationDelegate.getContext().getSystemService(Context.POWER_SERVICE);
            this.powerManager = pm;
        }

        if (wakeLock == null) {
            wakeLock = pm.newWakeLock(32, "MXMeet");
        }
    }

    /**
     * Unpacks the value object and delegates to the list-based invite below.
     */
    public void invite(InviteesVO vo, String message, ApiCallback<Void> callback) {
        List emails = vo.getEmails();
        List userIds = vo.getUserIds();
        List uniqueIds = vo.getUniqueIds();
        List teamIds = vo.getTeamIds();
        Map orgIds = vo.getOrgIds();

        this.invite(emails, userIds, uniqueIds, teamIds, orgIds, message, callback);
    }

    public boolean isAttendee() {
        if (sessionCore == null) {
            Log.e("LiveMeetManager", "isAttendee failed for session provider is null!");
            return false;
        }
        return sessionCore.isAttendee();
    }

    public boolean isAudioConfReady() {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "isAudioConfReady return false for session provider is null!");
            return false;
        }
        return sessionCore.isAudioConfReady();
    }

    /**
     * The three component checks return false without a session instead of asking the core.
     */
    public boolean isAudioStarted() {
        return sessionCore == null ? false : sessionCore.isComponentStarted(MxSession.ComponentType.Audio);
    }

    public boolean isFileSharingStarted() {
        return sessionCore == null ? false : sessionCore.isComponentStarted(MxSession.ComponentType.FilePresenting);
    }

    public boolean isFlexible() {
        if (sessionCore == null) {
            return false;
        } else {
            return sessionCore.isFlexible();
        }
    }

    public boolean isHost() {
        return sessionCore == null ? false : sessionCore.isHost();
    }

    /**
     * The audio call session is consulted first; if it exists its inCall value is returned even
     * when false and the PBX session is not checked.
     */
    public boolean isInCall() {
        MeetSessionBridge mCall = MXAudioCallManager.getInstance().getCallSession();
        if (mCall != null) {
            return ((AbstractMeetCallSession) mCall).inCall;
        } else {
            MeetSessionBridge pbxCall = PBXCallManager.getInstance().getCallSession();
            if (pbxCall != null) {
                return ((AbstractMeetCallSession) pbxCall).inCall;
            }
        }

        return false;
    }

    public boolean isMeetLocked() {
        return sessionCore != null ? sessionCore.isMeetLocked() : false;
    }

    public boolean isMeetUIActive() {
        return meetUiActive;
    }

    public boolean isMyVideoStarted() {
        return myVideoStarted;
    }

    public boolean isOtherVideoStarted() {
        if (sessionCore == null) {
            return false;
        } else {
            return sessionCore.isOtherVideoStarted();
        }
    }

    public boolean isPresenter() {
        if (sessionCore == null) {
            return false;
        } else {
            return sessionCore.isPresenter();
        }
    }

    public boolean isScreenSharingStarted() {
        return sessionCore == null ? false : sessionCore.isComponentStarted(MxSession.ComponentType.ScreenShare);
    }

    public boolean isSharingInProgress() {
        return isFileSharingStarted() || isScreenSharingStarted();
    }

    /**
     * Based on the provider, not on videoJoinState, so it stays false while a join is still in
     * flight.
     */
    public boolean isVideoSessionJoined() {
        return videoProvider != null;
    }

    /**
     * Paired with isVideoSessionJoined to avoid starting a second join while one is pending.
     */
    public boolean isVideoSessionJoining() {
        return videoJoinState == VIDEO_SESSION_JOINING;
    }

    /**
     * Three outcomes: no session reports ERR_UNKNOWN, not yet joined asks the core to join VoIP,
     * already joined reports success through onAudioAutoJoined. An exception from the join call is
     * printed and the callback is never invoked.
     */
    public void joinAudio(boolean isMuted, boolean removePBXCalls, OnAudioAutoJoinCallback callback) {
        if (sessionCore == null) {
            Log.e("LiveMeetManager", "Not in session, joinAudio failed!");
            if (callback != null) {
                callback.onAudioAutoJoinFailed(SessionErrorImp.getError(SessionError.ERR_UNKNOWN));
            }
        } else if (this.getVoipProvider() == null) {
            Log.i("LiveMeetManager", "joinAudio");

            try {
                this.sessionCore.joinAudioWithVoip(isMuted, new VoipEventHandler(this), new AudioJoinApiCallback(this, removePBXCalls, callback));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            Log.e("LiveMeetManager", "Already joined voip, join voip failed!");
            if (callback != null) {
                callback.onAudioAutoJoined();
            }

        }
    }

    /**
     * The audio call model is created on first use and then reused for later calls.
     */
    public void joinAudioCall(final Meet meet, final com.belrazo.sdk.common.ApiCallback<MeetSessionBridge> callback) {
        Log.i("LiveMeetManager", "joinAudioCall");
        if (audioCallModel == null) {
            audioCallModel = new AudioCallModel();
        }
        audioCallModel.joinCall(meet, callback);
    }

    /**
     * Only logs when there is no session or chat is already joined; the callback object passed to
     * the core handles the result.
     */
    public void joinChat() {
        if (sessionCore == null) {
            Log.e("LiveMeetManager", "Session not joined and join chat failed!");
        } else if (chatProvider != null) {
            Log.e("LiveMeetManager", "Already joined chat and join chat failed!");
        } else {
            try {
                sessionCore.joinChat(new MeetChatEventListener(this), new LiveMeetChatCallback(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * No session reports 274; an existing file presenting provider counts as success and is logged
     * to the server; otherwise the core joins. An exception during the join is printed and the
     * callback is not invoked.
     */
    public void joinFileShare(ApiCallback<Void> callback) {
        Log.d("LiveMeetManager", "joinFileShare start");
        if (sessionCore == null) {
            Log.e("LiveMeetManager", "Join file presenting failed for has not joined session yet!");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }

        } else if (getFilePresentingProvider() != null) {
            Log.w("LiveMeetManager", "Join file presenting failed for has joined file presenting already!");
            sessionCore.postServerLog("LiveMeetManager", "joinFileShare start, filePresentingProvider isn't null");

            if (callback != null) {
                callback.onCompleted(null);
            }

        } else {
            try {
                sessionCore.joinFilePresenting(new FilePresentingStopListener(this), new FilePresentingJoinCallback(this, callback));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Shortcut that always passes checkPc true.
     */
    public void joinMeet(String sessionKey, OnMeetJoinCallback callback, OnAudioAutoJoinCallback autoJoinCallback) {
        joinMeet(sessionKey, true, callback, autoJoinCallback);
    }

    /**
     * Runs the waiting task at most once; the field is cleared right after so a later host-joined
     * signal does nothing.
     */
    public void joinOthersAfterHostJoined() {
        if (this.othersJoinWaiter != null) {
            this.othersJoinWaiter.autoJoin();
            this.othersJoinWaiter = null;
        }

    }

    /**
     * A null call is ignored. Meet flags are set to join VoIP without video. When the call log has
     * no meet id a new UC meet is started, but only if no call session exists, otherwise nothing
     * happens and the callback is not invoked; with a meet id, the call log is moved to CONNECTING
     * and the chained callback continues from there.
     */
    public void joinPBXCall(final Call callInfo, com.belrazo.sdk.common.ApiCallback<MeetSessionBridge> callback) {
        Log.i("LiveMeetManager", "joinPBXCall, call={}", callInfo);
        if (callInfo != null) {
            final CallSessionManager callSessionManager = CallSessionManager.getInstance();
            Log.i("ae", "joinCall() called with: call = {}, apiCallback = {}", callInfo, callback);
            getInst().setMeetFlags(true, false);
            MeetJoinCallbackImpl2 joinCallback = new MeetJoinCallbackImpl2(callSessionManager, callback, callInfo);
            if (StringChecks.isEmpty(callInfo.callLog.getMeetId())) {
                if (callSessionManager.ensureCallSessionNull()) {
                    MxSessionProvider.MxSessionConfig config = new MxSessionProvider.MxSessionConfig();
                    config.topic = ApplicationDelegate.getString(R.string._s_Call,
                            MyProfileInteractorImpl.getInstance().getCurrentUser().getName());
                    config.isUCCall = true;
                    // Set again just before starting; setMeetFlags rebuilds the flags object, so
                    // both calls give the same values.
                    getInst().setMeetFlags(true, false);
                    getInst().startMeet(config, null, false, new JoinCallMeetCallback(callSessionManager, callback, callInfo),
                            new AudioAutoJoinCallback2(callSessionManager, callback, callInfo));
                }
            } else {
                CallAudioJoinListener audioJoinListener = new CallAudioJoinListener(callSessionManager, callback, callInfo);
                BinderCallSession.updateCallLog(callInfo, CallState.CONNECTING,
                        new JoinMeetCallback4(callInfo, joinCallback, audioJoinListener, callback));
            }
        }
    }

    /**
     * A null meet only logs. When the meet is already running and is the current one, the float
     * view goes full screen instead of joining again; otherwise a normal join is made without an
     * auto-join callback.
     */
    public void joinScheduledMeet(UserBinder meet, OnMeetJoinCallback callback) {
        if (meet == null) {
            Log.w("LiveMeetManager", "joinScheduledMeet(), <meet> cannot be null!");
        } else {
            if (meet.isMeetStarted() && StringComparer.INSTANCE.isEqual(meet.getSessionKey(), this.getMeetId())) {
                Log.i("LiveMeetManager", "joinScheduledMeet(), the meet has already started, swith to fullscreen.");
                MeetFloatManager.getInstance().switchToFullScreen();
            } else {
                this.joinMeet(meet.getSessionKey(), callback, null);
            }

        }
    }

    /**
     * The event listener is attached right after the join call, and only when the core already
     * exposes a screen share provider at that point.
     */
    public void joinScreenShare(ApiCallback<Void> callback) {
        if (sessionCore == null) {
            Log.e("LiveMeetManager", "Failed to join screen share for has not joined session yet!");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }

        } else if (getScreenShareProvider() != null) {
            Log.w("LiveMeetManager", "Join screen share failed for we has joined screen share already!");
            if (callback != null) {
                callback.onCompleted(null);
            }

        } else {
            try {
                Log.i("LiveMeetManager", "join screen share begin!");
                sessionCore.joinScreenShare(new LiveMeetScreenShareListener(this), new ScreenShareJoinCallback(this, callback));
                if (sessionCore.getScreenShareProvider() != null) {
                    sessionCore.getScreenShareProvider().setScreenShareEventListener(screenShareEventListener);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Refuses with code 258 while another meet is in progress; otherwise joins anonymously with
     * the given key and name, and the callback object takes over from there.
     */
    public void joinSessionAsAnonymousForApp(String sessionKey, String username, OnMeetJoinCallback callback) {
        if (isMeetInProgress()) {
            if (callback != null) {
                callback.onMeetJoinFailed(258, "Another meet is in progress");
            }
        } else {
            MxSessionProvider.MxSessionConfig config = new MxSessionProvider.MxSessionConfig();
            config.sessionId = sessionKey;
            config.username = username;
            Log.i("LiveMeetManager", "joinSessionAsAnonymousForApp begin!");
            MxSessionManager.getInstance().joinSessionAsAnonymousForApp(application, SDKConstant.BOARD_DOMAIN_URL, SdkFactory.getBinderSdk(), config, sessionListener, new JoinAnonymousApiCallback(this, callback, sessionKey));
        }
    }

    /**
     * Builds the render panel when missing and marks JOINING before the core call; if the call
     * throws, the state goes back to NOT_JOINED so a retry is not blocked. Already joined
     * completes immediately.
     */
    public void joinVideo(ApiCallback<Void> callback) {
        if (sessionCore == null) {
            Log.e("LiveMeetManager", "Session not joined, join video failed!");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (!isVideoSessionJoined()) {
            if (videoScreenView == null) {
                videoScreenView = new MeetVideoPanel(ApplicationDelegate.getContext());
            }

            try {
                videoJoinState = VIDEO_SESSION_JOINING;
                sessionCore.joinVideo(videoScreenView, new JoinVideoCallback3(this, callback));
            } catch (Exception ex) {
                videoJoinState = VIDEO_SESSION_NOT_JOINED;
                ex.printStackTrace();
            }

        } else if (callback != null) {
            callback.onCompleted(null);
        }
    }

    /**
     * The audio manager is stopped before leaving VoIP. The provider is nulled straight after
     * quitVoip is requested, and AudioEvent 1795 is posted; with no VoIP joined the callback
     * completes at once.
     */
    public void leaveAudio(ApiCallback<Void> callback) {
        Log.i("LiveMeetManager", "leaveAudio");
        postMeetLog("leaveAudio callback=" + callback);
        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }

        VoipProvider vp = this.getVoipProvider();
        if (vp != null) {
            vp.quitVoip(callback);
            voipProvider = null;
            AudioEvent ae = new AudioEvent(1795);
            EventBus.registry.post(ae);
        } else if (callback != null) {
            callback.onCompleted(null);
        }

    }

    /**
     * Leaves without forcing the meet to end for everyone, unless this user is host.
     */
    public void leaveOrEndMeet(ApiCallback<Void> callback) {
        leaveOrEndMeet(false, callback);
    }

    /**
     * The render panel is dropped even when there is no session or video provider. The state goes
     * LEAVING then LEFT within this call because quitVideo is not awaited; listeners are told and
     * event 1033 is posted with selected false.
     */
    public void leaveVideo() {
        if (videoScreenView != null) {
            videoScreenView.setOwnerView(null);
            videoScreenView = null;
        }

        if (sessionCore == null) {
            Log.e("LiveMeetManager", "leaveVideo,  mSessionProvider is null");
        } else if (getVideoProvider() == null) {
            Log.e("LiveMeetManager", "leaveVideo failed for video provider is already null!");
        } else {
            videoJoinState = VIDEO_SESSION_LEAVING;
            VideoProvider ve = getVideoProvider();
            if (ve != null) {
                ve.quitVideo(null);
            }
            videoProvider = null;
            videoJoinState = VIDEO_SESSION_LEFT;

            if (MXUICustomizer.getOnVideoStatusChangeListener() != null) {
                MXUICustomizer.getOnVideoStatusChangeListener().onVideoLeft();
            }

            myVideoStarted = false;
            SessionRosterState ue = new SessionRosterState(1033);
            ue.selected = Boolean.FALSE;
            EventBus.registry.post(ue);
        }
    }

    /**
     * Does nothing without a session.
     */
    public void lockMeet(Interactor.Callback<Void> callback) {
        if (sessionCore != null) {
            sessionCore.lockMeet(callback);
        }
    }

    /**
     * Requests or removes the page editor through a fresh interactor bound to the page; a null
     * page only logs.
     */
    public void lockWebEditor(BinderPage page, boolean lock) {
        if (page == null) {
            Log.w("LiveMeetManager", "lockWebEditor(), <page> cannot be null!");
        } else {
            PageProfileInteractorImpl interactor = new PageProfileInteractorImpl();
            interactor.init(page, null);
            if (lock) {
                interactor.requestPageEditor(new PageEditorRequestCallback());
            } else {
                interactor.removePageEditor(new PageEditorRemoveCallback());
            }

        }
    }

    /**
     * Reports ERR_SESSION_INVALID without a session instead of 274 as most other methods do.
     */
    public void muteAll(ApiCallback<Void> callback) {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "muteAll failed for session provider is null!");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
            }
        } else {
            sessionCore.muteAllPeers(callback);
        }

    }

    public void mutePeers(List<Participant> peers, ApiCallback<Void> callback) {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "mutePeers failed for session provider is null!");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
            }
        } else {
            sessionCore.mutePeers(peers, callback);
        }

    }

    /**
     * The same cleanup as leaveVideo except that nothing is asked to quit and the render panel is
     * kept.
     */
    public void notifyVideoDisconnected(SessionError t) {
        Log.e("LiveMeetManager", "VideoDisconnected and error is " + t);
        videoProvider = null;
        videoJoinState = VIDEO_SESSION_LEFT;
        if (MXUICustomizer.getOnVideoStatusChangeListener() != null) {
            MXUICustomizer.getOnVideoStatusChangeListener().onVideoLeft();
        }

        myVideoStarted = false;
        SessionRosterState ue = new SessionRosterState(1033);
        ue.selected = Boolean.FALSE;
        EventBus.registry.post(ue);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The capture source is read before leaveVideo because leaving nulls the video provider and
     * getCaptureSource would then return null. The float view is shown for a running meet unless
     * it is a personal room without a host.
     */
    @Override
    public void onBecameBackground() {
        if (isVideoSessionJoined()) {
            if (isMyVideoStarted()) {
                captureSource = getCaptureSource();
                resumeVideoOnForeground = true;
            }
            leaveVideo();
        }

        if (isMeetInProgress() && !isPersonalRoomWithoutHost()) {
            Log.d("LiveMeetManager", "onBecameBackground showFloatView=");
            MeetFloatManager.getInstance().show();
        }
    }

    /**
     * Rejoins video when others are sending or own video was running on background; the
     * VideoResumeCallback handles what happens once joined.
     */
    @Override
    public void onBecameForeground() {
        if (isOtherVideoStarted() || resumeVideoOnForeground) {
            if (!isVideoSessionJoined()) {
                joinVideo(new VideoResumeCallback(this));
            }
        }
    }

    /**
     * Only sensor type 8 is handled: a first value of 0 acquires the wake lock through
     * turnoffScreen, any other value releases it.
     */
    @Override
    public void onSensorChanged(SensorEvent evt) {
        float[] values = evt.values;
        if (evt.sensor.getType() == 8) {
            if (values[0] == 0.0f) {
                turnoffScreen();
            } else {
                turnonScreen();
            }
        }
    }

    /**
     * Only event id 167 is handled, and only while a session exists.
     */
    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {

        if (event.getId() == 167) {
            Log.i("LiveMeetManager", "resetSessionWithNewProxy");
            if(sessionCore == null) {
                return;
            }
            // Screen share and video are torn down and then checked again, so each is rejoined
            // only if the usual conditions still hold.
            quitScreenShare(null);
            checkToJoinScreenShare();
            leaveVideo();
            checkToJoinOrLeaveVideo();
        }
    }

    /**
     * Pauses only when screen sharing is started and a provider exists; the result is not
     * reported.
     */
    public void pauseScreenShare(boolean pause) {
        if (sessionCore != null && isScreenSharingStarted() && getScreenShareProvider() != null) {
            getScreenShareProvider().pauseShare(pause, null);
        }

    }

    /**
     * The provider is nulled right after quitShare is requested, without waiting for its result.
     */
    public void quitFileShare(ApiCallback<Void> callback) {
        if (sessionCore == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (getFilePresentingProvider() != null) {
            getFilePresentingProvider().quitShare(new ScreenShareStopCallback2(callback));
            filePresentingProvider = null;
        } else {
            if (callback != null) {
                callback.onCompleted(null);
            }

        }
    }

    /**
     * onScreenShareStopped runs straight after quitShare so the provider is cleared and the stop
     * event is posted without waiting.
     */
    public void quitScreenShare(ApiCallback<Void> callback) {
        if (sessionCore == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }

            Log.e("LiveMeetManager", "Not in session, stop screen share failed!");
        } else if (getScreenShareProvider() == null) {
            if (callback != null) {
                callback.onCompleted(null);
            }

        } else {
            getScreenShareProvider().quitShare(new StopScreenShareCallback(callback));
            onScreenShareStopped();
        }
    }

    /**
     * Reports 274 without a session.
     */
    public void reclaimHost(ApiCallback<Void> callback) {
        if (sessionCore == null) {
            Log.e("LiveMeetManager", "reclaimHost failed for session provider is null!");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else {
            sessionCore.reclaimHost(callback);
        }
    }

    public void resetUnreadMessageCount() {
        unreadMessageCount.set(0);
    }

    /**
     * Both saved values are read and deleted before anything else, so they are used at most once
     * even when no session exists. VoIP is rejoined only for the same session and only if this
     * user currently has no VoIP status; the system audio mode is set to normal first.
     */
    public void restoreVoip() {
        boolean muted = GlobalSettings.read("KEY_MEET_SAVED_MUTE_STATUS", false);
        String sessionId = GlobalSettings.read("KEY_MEET_SAVED_SESSION_ID", "");
        GlobalSettings.delete("KEY_MEET_SAVED_MUTE_STATUS");
        GlobalSettings.delete("KEY_MEET_SAVED_SESSION_ID");
        if (sessionCore != null) {
            Log.i("LiveMeetManager", "restoreVoip: sessionId={}", sessionId);
            if (sessionId != null && !TextUtils.isEmpty(sessionId) && sessionId.equals(sessionCore.getSessionId())) {
                Participant myself = sessionCore.getMyself();
                if (myself != null) {
                    Log.i("LiveMeetManager", "restoreVoip: myself={}", myself);
                    if (myself.getVoipStatus() == Participant.VoipStatus.None) {
                        systemAudioManager.setMode(AudioManager.MODE_NORMAL);
                        joinAudio(muted, true, null);
                    }
                }
            }
        }
    }

    /**
     * Resumes only when screen sharing is started and a provider exists; the result is not
     * reported.
     */
    public void resumeScreenShare(boolean resume) {
        if (isScreenSharingStarted() && getScreenShareProvider() != null) {
            getScreenShareProvider().resumeShare(resume, null);
        }
    }

    /**
     * Each request gets a fresh random id and is made for the current user; an empty id only logs
     * and the callback is never invoked.
     */
    public void retrieveMeetBinder(String meetId, boolean fetchLatest, Interactor.Callback<UserBinder> callback) {
        if (StringChecks.isEmpty(meetId)) {
            Log.w("LiveMeetManager", "retrieveMeetBinder(), <sessionKey> cannot be empty!");
        } else {
            MxBinderSdk binderSdk = SdkFactory.getBinderSdk();
            if (binderSdk != null) {
                JsonRequest req = new JsonRequest("USER_QUERY_USERBOARD_BY_MEET_KEY");
                req.setRequestId(UUID.randomUUID().toString());
                req.setObjectId(binderSdk.getUserId());
                req.addDataItem("meet_key", meetId);
                req.addDataItem("fetch_latest", fetchLatest);

                Log.i("LiveMeetManager", "retrieveMeetBinder(), req={}", req);
                binderSdk.sendRequest(req, new BinderCreateResponseListener(binderSdk, callback));
            } else {
                Log.e("LiveMeetManager", "Binder SDK is not ");
            }

        }
    }

    /**
     * Saves the mute state and session id only when this user is in VoIP, so restoreVoip can
     * rejoin the same session later; a Mute status is saved as muted true.
     */
    public void saveAndLeaveVoip() {
        if (sessionCore != null && sessionCore.getSessionId() != null) {
            Participant myself = sessionCore.getMyself();
            if (myself != null) {
                Log.i("LiveMeetManager", "saveAndLeaveVoip: myself={}", myself);
                if (myself.getVoipStatus() != Participant.VoipStatus.None) {
                    boolean isMuted = myself.getVoipStatus() == Participant.VoipStatus.Mute;
                    GlobalSettings.write("KEY_MEET_SAVED_MUTE_STATUS", isMuted);
                    GlobalSettings.write("KEY_MEET_SAVED_SESSION_ID", sessionCore.getSessionId());
                    leaveAudio(null);
                }

            }
        }
    }

    /**
     * Logs and drops the key without a session.
     */
    public void sendDtmfCode(char key) {
        if (sessionCore != null) {
            sessionCore.sendDtmfCode(key);
        } else {
            Log.w("LiveMeetManager", "sendDtmfCode: session provider is invalid");
        }
    }

    public void setHostTo(Participant roster) {
        if (sessionCore == null) {
            Log.e("LiveMeetManager", "setHostTo failed for session provider is null!");
        } else {
            Log.i("LiveMeetManager", "set host to " + roster);
            sessionCore.setHostTo(roster);
        }
    }

    /**
     * Replaces the whole per-meet flags object; null makes auto-join decisions fall back to global
     * settings.
     */
    public void setMeetFlags(MXUIFeatureCustomizeConfigure.MeetFlags flags) {
        Log.i("LiveMeetManager", "setMeetFlags(), flags={}", flags);
        meetFlags = flags;
    }

    public void setMeetStartedTimestamp(long timestamp) {
        meetStartedTimestamp = timestamp;
    }

    public void setMeetUIActive(boolean active) {
        meetUiActive = active;
    }

    public void setPresenterTo(SessionRoster roster) {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "setPresenterTo failed for session provider is null!");
        } else {
            Log.i("LiveMeetManager", "set presenter to " + roster);
            sessionCore.setPresenterTo(roster);
        }

    }

    /**
     * Only logs the requested value.
     */
    public void setProximityEnabled(boolean enabled) {
        Log.i("LiveMeetManager", "setProximityEnabled: enabled={}", enabled);
    }

    /**
     * Maps each of the four statuses to one core call with no callback; any other value, or a
     * missing session, does nothing beyond logging.
     */
    public void setRecordingStatus(MxSessionProvider.MxRecordingStatus newStatus) {
        Log.i("LiveMeetManager", "setRecordingStatus(), newStatus=" + newStatus);
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "setRecordingStatus(), session provider cannot be null!");
        } else if (newStatus == MxSessionProvider.MxRecordingStatus.STARTED) {
            sessionCore.startRecording(null);
        } else if (newStatus == MxSessionProvider.MxRecordingStatus.RESUMED) {
            sessionCore.resumeRecording(null);
        } else if (newStatus == MxSessionProvider.MxRecordingStatus.PAUSED) {
            sessionCore.pauseRecording(null);
        } else if (newStatus == MxSessionProvider.MxRecordingStatus.STOPPED) {
            sessionCore.stopRecording(null);
        }
    }

    /**
     * The boolean is stored as the text "true" or "false" under the given name.
     */
    public void setTag(String name, boolean value) {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "setTag: no session provider!!");
        } else if (StringChecks.isEmpty(name)) {
            Log.w("LiveMeetManager", "setTag: key must not be empty!");
        } else {
            BinderObject meetBinder = sessionCore.getBinderObject();
            BinderInteractorImpl binderInteractor = new BinderInteractorImpl(meetBinder);
            HashMap<String, String> tags = new HashMap<>();
            tags.put(name, Boolean.toString(value));
            binderInteractor.createTags(tags, new LiveMeetTagCallback());
        }
    }

    /**
     * The callback's hash is registered with the audio call manager before the call starts,
     * presumably for matching later events; the model is created on first use.
     */
    public void startAudioCall(UserBinder chat, User user, final com.belrazo.sdk.common.ApiCallback<MeetSessionBridge> callback) {
        Log.i("LiveMeetManager", "startAudioCall");
        if (audioCallModel == null) {
            audioCallModel = new AudioCallModel();
        }

        if (callback != null) {
            MXAudioCallManager.getInstance().setCallbackHash(callback.hashCode());
            Log.i("LiveMeetManager", "startAudioCall: callback hash={}", callback.hashCode());
        }

        audioCallModel.startCall(chat, user, null, null, callback);
    }

    /**
     * Builds a config with only the topic and starts with PBX calls removed and no auto-join
     * callback.
     */
    public void startMeet(String topic, List<String> emails, OnMeetStartCallback callback) {
        MxSessionProvider.MxSessionConfig config = new MxSessionProvider.MxSessionConfig();
        config.topic = topic;
        this.startMeet(config, emails, callback, null);
    }

    /**
     * Posts ACTION_MEET_STARTED on the bus, then starts the service in the foreground with the
     * start action.
     */
    public void startMeetService(Context context) {
        Log.i("LiveMeetManager", "startMeetService()");
        ActionEvent ae = new ActionEvent(ActionEvent.ACTION_MEET_STARTED);
        BusProvider.getInstance().post(ae);
        Intent it = new Intent(context, BaseService.class);
        it.setAction("belrazo.intent.action.START_MEET");
        context.startForegroundService(it);
    }

    /**
     * A self call fails with 500. An empty dial string throws, but one that becomes empty after
     * filtering only logs and returns without a callback. Filtering keeps digits, star, hash and
     * plus, e.g. "12-34 #5" becomes "1234#5".
     */
    public void startPBXCall(User contact, String dialString, final com.belrazo.sdk.common.ApiCallback<MeetSessionBridge> callback) {
        Log.i("LiveMeetManager", "startPBXCall");
        if (contact != null && contact.isMyself()) {
            if (callback != null) {
                callback.onError(500, "cannot call self");
            }
            return;
        }

        if (callback != null) {
            PBXCallManager.getInstance().setCallbackHash(callback.hashCode());
            Log.i("LiveMeetManager", "startCall: callback hash={}", callback.hashCode());
        }

        CallSessionManager callSessionManager = CallSessionManager.getInstance();
        Log.i("ae", "startPBXCall: user={}, number={}", contact, dialString);
        if (StringChecks.isEmpty(dialString)) {
            throw new IllegalArgumentException("The number must not be empty!");
        }
        // keep only the characters that can be dialed
        String dialNumber = dialString.replaceAll("[^0-9*#+]", "");
        Log.i("ae", "startPBXCall: dialString={}", dialNumber);
        if (StringChecks.isEmpty(dialNumber)) {
            Log.w("ae", "startPBXCall: empty number");
            return;
        }
        // Only one call session can exist at a time. When ensureCallSessionNull() is false, the callback
        // gets -3000.
        if (callSessionManager.ensureCallSessionNull()) {
            MxSessionProvider.MxSessionConfig config = new MxSessionProvider.MxSessionConfig();
            config.topic = ApplicationDelegate.getString(R.string._s_Call,
                    UserNameUtil.getFirstName(MyProfileInteractorImpl.getInstance().getCurrentUser()));
            config.isUCCall = true;
            getInst().setMeetFlags(true, false);
            UserObject userObject = contact != null ? ((UserImpl) contact).getUserObject() : null;
            getInst().startMeet(config, null, false, new MeetStartCallback5(callSessionManager, callback),
                    new AudioAutoJoinCallback4(callSessionManager, callback, userObject, dialNumber));
            return;
        }
        if (callback != null) {
            callback.onError(-3000, "Existing call session");
        }
    }

    /**
     * Only a meet binder is accepted; it is loaded and the start continues in
     * ScheduledMeetBinderCallback. Anything else fails with code 0.
     */
    public void startScheduledMeet(UserBinder meet, MxSessionProvider.MxSessionConfig config, OnMeetStartCallback callback, OnAudioAutoJoinCallback autoJoinCallback) {
        if (meet != null && meet.isMeet()) {
            BinderInteractorImpl interactor = new BinderInteractorImpl();
            interactor.init(new ScheduledMeetBinderCallback(this, interactor, config, meet, callback, autoJoinCallback));
            interactor.load(meet, null);
        } else {
            Log.w("LiveMeetManager", "startScheduledMeet(), the parameter is invalid!");
            if (callback != null) {
                callback.onMeetStartFailed(0, "Meet Binder is invalid!");
            }

        }
    }

    /**
     * Unlike joinScreenShare, an existing provider is a failure (screen share in progress). Ignore
     * views and the event listener are attached only if the core exposes a provider right after
     * the start call.
     */
    public void startScreenShare(ApiCallback<Void> callback) {
        if (sessionCore == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (getScreenShareProvider() != null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SCREEN_SHARE_IN_PROGRESS));
            }
        } else {
            try {
                Log.i("LiveMeetManager", "start screen share begin.");
                sessionCore.startScreenShare(new LiveMeetScreenShareListener(this), new ScreenShareStartCallback(this, callback));
                if (sessionCore.getScreenShareProvider() != null) {
                    sessionCore.getScreenShareProvider().setIgnoreViews(ignoreViewNames);
                    sessionCore.getScreenShareProvider().setScreenShareEventListener(screenShareEventListener);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * When file presenting is not joined, the share arguments are handed to joinFileShare inside a
     * callback object instead of being shared directly; the other startShare methods below follow
     * the same pattern.
     */
    public void startShareAgentFiles(XeAgent agent, Entry files, ApiCallback<Void> callback) {
        Log.d("LiveMeetManager", "startShareAgentFiles");
        if (sessionCore == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (getFilePresentingProvider() == null) {
            joinFileShare(new AgentShareCallback(this, agent, files, callback));
        } else {
            getFilePresentingProvider().shareAgentFiles(agent, files, new MeetCallbackWrapper(this, callback));
        }
    }

    public void startShareBinderFiles(String binderId, List<BinderFile> files, ApiCallback<Void> callback) {
        Log.d("LiveMeetManager", "startShareBinderFiles");
        if (sessionCore == null) {
            Log.e("LiveMeetManager", "startShareBinderFiles sessionProvider is invalid");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (getFilePresentingProvider() == null) {
            joinFileShare(new ShareBinderFilesCallback(this, binderId, files, callback));
        } else {
            getFilePresentingProvider().shareBinderFiles(binderId, files, new MeetCallbackWrapper3(this, callback));
        }
    }

    public void startShareExistedFiles(ApiCallback<Void> callback) {
        Log.d("LiveMeetManager", "startShareExistedFiles");
        if (sessionCore == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (getFilePresentingProvider() == null) {
            joinFileShare(new ShareFilesCallback2(this, callback));
        } else {
            getFilePresentingProvider().shareExistedFile(new MeetCallbackDelegate(this, callback));
        }
    }

    public void startShareGeoLocation(String fileName, String fileId, long longitude, long latitude, String location, Map<String, String> thumbnailMap, ApiCallback<Void> callback) {
        Log.d("LiveMeetManager", "startShareGeoLocation");
        if (sessionCore == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (getFilePresentingProvider() == null) {
            joinFileShare(new GeoLocationShareCallback(this, fileName, fileId, longitude, latitude, location, thumbnailMap, callback));
        } else {
            getFilePresentingProvider().shareGeoLocation(fileName, fileId, longitude, latitude, location, thumbnailMap, new MeetEndCallback(this, callback));
        }
    }

    public void startShareUrlFile(String url, String fileName, ApiCallback<Void> callback) {
        Log.d("LiveMeetManager", "startShareUrlFile");
        if (sessionCore == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (getFilePresentingProvider() == null) {
            joinFileShare(new ShareUrlFilesCallback(this, url, fileName, callback));
        } else {
            getFilePresentingProvider().shareUrlFile(url, fileName, new ShareUrlFileCallback(this, callback));
        }
    }

    /**
     * The file-size check runs before the session check, so an oversized file fails with an upload
     * error even when no meet is running.
     */
    public void startShareVideoFile(String fileName, String fileId, long width, long height, String path, String previewPath, long fileSize, ApiCallback<Void> callback) {
        Log.d("LiveMeetManager", "startShareVideoFile");
        if (UserCapUtil.checkFileSize(fileName)) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_UPLOAD_FAILED));
            }
        } else if (sessionCore == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (getFilePresentingProvider() == null) {
            joinFileShare(new ShareVideoFileCallback(this, fileName, fileId, width, height, path, previewPath, fileSize, callback));
        } else {
            getFilePresentingProvider().shareVideoFile(fileName, fileId, width, height, path, previewPath, fileSize, new ShareVideoCallback(this, callback));
        }
    }

    /**
     * The same size check is run on the URL before anything else.
     */
    public void startShareWebNote(String url, String title, ApiCallback<Void> callback) {
        Log.d("LiveMeetManager", "startShareWebNote");
        if (UserCapUtil.checkFileSize(url)) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_UPLOAD_FAILED));
            }
        } else if (sessionCore == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (this.getFilePresentingProvider() == null) {
            this.joinFileShare(new ShareWebNoteCallback(this, url, title, callback));
        } else {
            this.getFilePresentingProvider().shareWebNote(url, title, new ForwardingMeetCallback(this, callback));
        }
    }

    /**
     * The whiteboard size is the device's width and height as reported for the application.
     */
    public void startShareWhiteBoard(String name, ApiCallback<Void> callback) {
        Log.d("LiveMeetManager", "startShareWhiteBoard");
        if (sessionCore == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (getFilePresentingProvider() == null) {
            joinFileShare(new WhiteBoardShareCallback(this, name, callback));
        } else {
            int[] dimen = AndroidUtils.getWidthAndHeight(application);
            long width = (long) dimen[0];
            long height = (long) dimen[1];
            getFilePresentingProvider().shareWhiteBoard(width, height, name, new ChainedApiCallback(this, callback));
        }
    }

    /**
     * A local file is first size-checked, then added to the joined file presenting provider.
     */
    public void startShareWithFile(String localPath, ApiCallback<Void> callback) {
        Log.d("LiveMeetManager", "startShareWithFile");
        if (UserCapUtil.checkFileSize(localPath)) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_UPLOAD_FAILED));
            }
        } else if (sessionCore == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (getFilePresentingProvider() == null) {
            joinFileShare(new ShareFilesCallback3(this, localPath, callback));
        } else {
            getFilePresentingProvider().addFile(localPath, new LiveMeetCallbackWrapper(this, callback));
        }
    }

    /**
     * -1 is refused with InvalidCameraIdError. Otherwise captureSource indexes
     * VideoCaptureSource.values(), so a value outside that range throws. When video is not joined,
     * joining comes first and StartVideoCallback carries the source and callback onward.
     */
    public void startVideo(int captureSource, ApiCallback<Void> callback) {
        if (captureSource == -1) {
            postMeetLog("<cameraId> invalid!");
            if (callback != null) {
                callback.onFailed(new InvalidCameraIdError());
            }

        } else if (this.isVideoSessionJoined()) {
            if (callback == null) {
                callback = new LiveMeetVideoCallback();
            }

            this.turnOnMyVideo(CameraCapture.VideoCaptureSource.values()[captureSource], callback);
        } else {
            this.joinVideo(new StartVideoCallback(this, captureSource, callback));
        }
    }

    /**
     * Posts ACTION_MEET_ENDED, then sends the end action with startService, not
     * startForegroundService.
     */
    public void stopMeetService() {
        Log.i("LiveMeetManager", "stopMeetService()");
        ActionEvent ae = new ActionEvent(ActionEvent.ACTION_MEET_ENDED);
        BusProvider.getInstance().post(ae);
        Intent it = new Intent(ApplicationDelegate.getContext(), BaseService.class);
        it.setAction("belrazo.intent.action.END_MEET");
        ApplicationDelegate.getContext().startService(it);
    }


    /**
     * Requires a session: sessionCore is dereferenced without a check. Nothing happens when the
     * core has no live-session interactor.
     */
    public void switchCallToMeet(Interactor.Callback<Void> callback) {
        LiveSessionInteractor liveSession = sessionCore.getLiveSessionInteractor();
        if (liveSession != null) {
            liveSession.switchToMeet(callback);
        }
    }

    /**
     * myVideoStarted ends false on every path. Error 1296 means video is not joined; on success
     * the camera is switched off and event 1032 is posted at once, without waiting for the
     * callback.
     */
    public void turnOffMyVideo(ApiCallback<Void> callback) {
        Log.i("LiveMeetManager", "turnOffMyVideo begin");
        if (sessionCore == null) {
            Log.e("LiveMeetManager", "turnOffMyVideo, mSessionProvider is null");
            myVideoStarted = false;
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (getVideoProvider() == null) {
            Log.e("LiveMeetManager", "turnOffMyVideo, Has not joined video yet!");
            myVideoStarted = false;
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(1296));
            }
        } else {
            getVideoProvider().getCameraCapture().switchOffCamera(callback);
            myVideoStarted = false;
            SessionRosterState ue = new SessionRosterState(1032);
            ue.selected = Boolean.FALSE;
            EventBus.registry.post(ue);
            Log.i("LiveMeetManager", "turnOffMyVideo successfully!");
        }

    }

    /**
     * Needs a session and joined video, else 274 or 1296; myVideoStarted becomes true as soon as
     * the camera request is sent.
     */
    public void turnOnMyVideo(CameraCapture.VideoCaptureSource source, ApiCallback<Void> callback) {
        Log.i("LiveMeetManager", "turnOnMyVideo begin");
        if (sessionCore == null) {
            Log.e("LiveMeetManager", "turnOnMyVideo,  mSessionProvider is null");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(274));
            }
        } else if (getVideoProvider() == null) {
            Log.e("LiveMeetManager", "Has not joined video yet!");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(1296));
            }
        } else {
            VideoProvider vp = getVideoProvider();
            if (vp != null) {
                vp.getCameraCapture().switchOnCamera(source, new TurnOnVideoCallback2(this, callback));
                myVideoStarted = true;
            }

        }
    }

    /**
     * Acquires only when not held, so repeated sensor events do not stack counts on a
     * reference-counted lock.
     */
    public void turnoffScreen() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * Turning off reference counting makes one release drop the lock no matter how many times it
     * was acquired.
     */
    public void turnonScreen() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
        }
    }

    /**
     * Does nothing without a session.
     */
    public void unlockMeet(Interactor.Callback<Void> callback) {
        if (sessionCore != null) {
            sessionCore.unlockMeet(callback);
        }
    }

    /**
     * Like mutePeers, reports ERR_SESSION_INVALID without a session.
     */
    public void unmutePeers(List<Participant> peers, ApiCallback<Void> callback) {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "unmutePeers failed for session provider is null!");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
            }
        } else {
            sessionCore.unmutePeers(peers, callback);
        }
    }

    /**
     * Each local flag equal to 2 is skipped; the others become "1" or "0". For most keys 1 maps to
     * "1", but the participant panel, auto-join audio, mute-on-entry and both unmute-all keys map
     * 0 to "1". For example hasVideo 1 gives MEET_WITHOUT_VIDEO "1", and hasAutoJoinMeet 0 gives
     * MEET_AUTO_JOIN_AUDIO "1". Tags are sent only when at least one key is present.
     */
    public void updateMeetTags() {
        if (sessionCore != null) {
            BinderObject meetBinder = sessionCore.getBinderObject();
            BinderInteractorImpl binderInteractor = new BinderInteractorImpl(meetBinder);
            MXUIMeetTagConfig.MeetTagsFlags flags = MXUIMeetTagConfig.getInstance().getLocalMeetTagFlags();
            HashMap<String, String> tagsMap = new HashMap<>();
            if (flags.hasSharingFiles != 2) {
                tagsMap.put("MEET_WITHOUT_SHARE_FILE", flags.hasSharingFiles == 1 ? "1" : "0");
            }

            if (flags.hasSharing != 2) {
                tagsMap.put("MEET_WITHOUT_SHARING", flags.hasSharing == 1 ? "1" : "0");
            }

            if (flags.enableAttendeeAnnotate != 2) {
                tagsMap.put("MEET_ATTENDEE_WITHOUT_ANNOTATE", flags.enableAttendeeAnnotate == 1 ? "1" : "0");
            }

            if (flags.hasInviteParticipants != 2) {
                tagsMap.put("MEET_WITHOUT_INVITE", flags.hasInviteParticipants == 1 ? "1" : "0");
            }

            if (flags.hasVideo != 2) {
                tagsMap.put("MEET_WITHOUT_VIDEO", flags.hasVideo == 1 ? "1" : "0");
            }

            if (flags.hasAudio != 2) {
                tagsMap.put("MEET_WITHOUT_AUDIO", flags.hasAudio == 1 ? "1" : "0");
            }

            if (flags.hasInviteForAttendee != 2) {
                tagsMap.put("MEET_ATTENDEE_WITHOUT_INVITE", flags.hasInviteForAttendee == 1 ? "1" : "0");
            }

            if (flags.participantPanelDisabled != 2) {
                tagsMap.put("MEET_WITHOUT_PARTICIPANT", flags.participantPanelDisabled == 0 ? "1" : "0");
            }

            if (flags.hasAutoJoinMeet != 2) {
                tagsMap.put("MEET_AUTO_JOIN_AUDIO", flags.hasAutoJoinMeet == 0 ? "1" : "0");
            }

            if (flags.hasUnmuteForAttendee != 2) {
                tagsMap.put("MEET_ATTENDEE_AUDIO_WITHOUT_UNMUTE", flags.hasUnmuteForAttendee == 1 ? "1" : "0");
            }

            if (flags.attendeeJoinMeetMuted != 2) {
                tagsMap.put("MEET_ATTENDEE_AUDIO_MUTEONENTRY", flags.attendeeJoinMeetMuted == 0 ? "1" : "0");
            }

            if (flags.hasVideoForAttendee != 2) {
                tagsMap.put("MEET_ATTENDEE_WITHOUT_VIDEO", flags.hasVideoForAttendee == 1 ? "1" : "0");
            }

            if (flags.unMuteAttendeeForHost != 2) {
                tagsMap.put("MEET_HOST_ENABLE_UNMUTE_ALL", flags.unMuteAttendeeForHost == 0 ? "1" : "0");
            }

            if (flags.unMuteAttendeeForPresenter != 2) {
                tagsMap.put("MEET_PRESENTER_ENABLE_UNMUTE_ALL", flags.unMuteAttendeeForPresenter == 0 ? "1" : "0");
            }

            if (tagsMap.size() > 0) {
                binderInteractor.createTags(tagsMap, new NoOpCallback2());
            }

        }
    }

    /**
     * A null page or empty path only logs; otherwise the page's vector is updated from the path.
     */
    public void updateWebNote(BinderPage page, String path) {
        if (page != null && !StringChecks.isEmpty(path)) {
            PageProfileInteractorImpl interactor = new PageProfileInteractorImpl();
            interactor.init(page, null);
            interactor.updateVector(path, true, new UpdateVectorCallback2());
        } else {
            Log.w("LiveMeetManager", "updateWebNote(), <page> or <path> cannot be null!");
        }
    }

    /**
     * Same precedence as audioNeedAutoJoin: the fixed user-agent match, then meetFlags, then the
     * global switch.
     */
    public boolean videoNeedAutoStart() {
        if("Belrazo SDK".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
            return false;
        }
        if (meetFlags != null) {
            return meetFlags.autoStartVideo;
        }
        return MXUIFeatureConfig.hasAutoStartVideo();
    }

    /**
     * Without a session nothing happens and the callback is never invoked. The unique-id list
     * replaces any earlier one under "key_no_org", and putAll replaces the lists of orgs already
     * present.
     */
    public void invite(List<String> emails, List<String> userIds, List<String> uniqueIds, List<String> teamIds, Map<String, List<String>> orgIds, String emailBody, ApiCallback<Void> callback) {
        if (sessionCore == null) {
            Log.w("LiveMeetManager", "Invite to meet failed for session provider is null!");
            return;
        }

        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            inviteOrgMap.put("key_no_org", uniqueIds);
        }
        if (orgIds != null && !orgIds.isEmpty()) {
            inviteOrgMap.putAll(orgIds);
        }

        sessionCore.inviteToMeet(emails, userIds, uniqueIds, teamIds, orgIds, emailBody, callback);
    }

    /**
     * Capabilities of the session owner are fetched first; JoinWithAccountCallback continues the
     * join with every argument.
     */
    public void joinMeet(String meetId, boolean checkPc, OnMeetJoinCallback callback, final OnAudioAutoJoinCallback autoJoinCallback) {
        UserCapInteractorImpl.getInstance().fetchSessionOwnerCap(meetId, new JoinWithAccountCallback(autoJoinCallback, callback, this, meetId, checkPc));
    }

    /**
     * No meet in progress completes at once. A host always force-ends for everyone; a non-host
     * force-ends only with forceEnd true, otherwise just leaves. The repeated inner checks return
     * without calling the callback.
     */
    public void leaveOrEndMeet(boolean forceEnd, final ApiCallback<Void> callback) {
        Log.i("LiveMeetManager", "leaveOrEndMeet: forceEnd={}", forceEnd);
        if (!isMeetInProgress()) {
            if (callback != null) {
                callback.onCompleted(null);
            }

            Log.w("LiveMeetManager", "leaveOrEndMeet failed for no meet in progress");
        } else {
            if (instance.isHost()) {
                if (!isHost()) {
                    Log.e("LiveMeetManager", "end meet failed for no meet in progress or is not host");
                    return;
                }

                Log.i("LiveMeetManager", "End meet begin");

                if(!isMeetInProgress()) {
                    Log.w("LiveMeetManager", "forceEndMeet: the meet is not in progress.");
                    return;
                }
                Log.i("LiveMeetManager", "forceEndMeet");
                getInst().sessionCore.forceEndSession(new LiveMeetEndCallback(this, callback));
            } else if (forceEnd) {
                if(!isMeetInProgress()) {
                    Log.w("LiveMeetManager", "forceEndMeet: the meet is not in progress.");
                    return;
                }
                Log.i("LiveMeetManager", "forceEndMeet");
                getInst().sessionCore.forceEndSession(new LiveMeetEndCallback(this, callback));
            } else {
                if(!isMeetInProgress()) {
                    Log.e("LiveMeetManager", "Leave meet failed, meet not in progress");
                    return;
                }

                Log.i("LiveMeetManager", "Leave meet begin");
                sessionCore.quitSession(new LeaveMeetCallback3(this, callback));
            }

        }
    }

    /**
     * Builds a new flags object; for an attendee without attendee video, video auto-start is
     * forced off whatever was asked. isAttendee is false without a session, so then the request is
     * kept.
     */
    public void setMeetFlags(boolean autoJoinVoip, boolean autoTurnOnVideo) {
        MXUIFeatureCustomizeConfigure.MeetFlags flags = new MXUIFeatureCustomizeConfigure.MeetFlags();
        flags.autoJoinVOIP = autoJoinVoip;
        if (getInst().isAttendee() && !MXUIFeatureConfig.hasVideoForAttendee()) {
            flags.autoStartVideo = false;
        } else {
            flags.autoStartVideo = autoTurnOnVideo;
        }
        getInst().setMeetFlags(flags);
    }

    /**
     * Config with topic and recording choice; PBX calls are removed and there is no auto-join
     * callback.
     */
    public void startMeet(String topic, List<String> emails, boolean recordOption, OnMeetStartCallback callback) {
        MxSessionProvider.MxSessionConfig config = new MxSessionProvider.MxSessionConfig();
        config.topic = topic;
        config.autoRecordEnabled = recordOption;
        this.startMeet(config, emails, callback, null);
    }

    /**
     * Same callback-hash registration as the chat-based startAudioCall, but the call targets a
     * meet id with a call config.
     */
    public void startAudioCall(String meetId, User user, CallModel.CallConfig callConfig, com.belrazo.sdk.common.ApiCallback<MeetSessionBridge> callback) {
        Log.i("LiveMeetManager", "startAudioCall");
        if (audioCallModel == null) {
            audioCallModel = new AudioCallModel();
        }

        if (callback != null) {
            MXAudioCallManager.getInstance().setCallbackHash(callback.hashCode());
            Log.i("LiveMeetManager", "startAudioCall: callback hash={}", callback.hashCode());
        }

        audioCallModel.startCall(null, user, meetId, callConfig, callback);
    }

    /**
     * The meet id is used as the original binder id of the new session.
     */
    public void startMeet(String topic, String meetId, boolean recordOption, OnMeetStartCallback callback) {
        MxSessionProvider.MxSessionConfig config = new MxSessionProvider.MxSessionConfig();
        config.topic = topic;
        config.autoRecordEnabled = recordOption;
        config.originalBinderId = meetId;
        startMeet(config, null, callback, null);
    }

    @Deprecated
    public void startMeet(String topic, List<String> emails, String meetId, OnMeetStartCallback callback) {
        startMeet(topic, emails, meetId, false, callback);
    }

    /**
     * With personalRoom true the config takes the current user's personal room.
     */
    public void startMeet(String topic, List<String> emails, String meetId, boolean personalRoom, OnMeetStartCallback callback) {
        MxSessionProvider.MxSessionConfig config = new MxSessionProvider.MxSessionConfig();
        config.topic = topic;
        config.originalBinderId = meetId;
        if (personalRoom) {
            config.personalRoom = MyProfileInteractorImpl.getInstance().getPersonalRoom();
        }

        this.startMeet(config, emails, callback, null);
    }

    /**
     * Preconditions are checked with no alert listener. Auto-recording is on when either the
     * config or the global setting asks. An exception from the session manager is printed and
     * neither callback is invoked.
     */
    public final void startSessionWithAccount(MxSessionProvider.MxSessionConfig config, boolean removePBXCall, OnMeetStartCallback callback, OnAudioAutoJoinCallback audioAutoJoinCallback) {

        final SessionError error = checkMeetPreconditions(null);
        if (error != null) {
            if (callback != null) {
                callback.onMeetStartFailed(error.getErrorCode(), error.getErrorMessage());
            }
        } else {
            config.autoRecordEnabled = config.autoRecordEnabled || MXUIFeatureConfig.isAutoRecordingEnabled();
            Log.i("LiveMeetManager", "startSession begin");
            try {
                MxSessionManager.getInstance().joinSessionWithAccountForApp(application, SDKConstant.BOARD_DOMAIN_URL, SdkFactory.getBinderSdk(), config, sessionListener, new SessionStartCallback(audioAutoJoinCallback, callback, this, config, removePBXCall));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Combines personal room, original binder id and recording choice in one config.
     */
    public void startMeet(String topic, List<String> emails, String meetId, boolean personalRoom, boolean recordOption, OnMeetStartCallback callback) {
        MxSessionProvider.MxSessionConfig config = new MxSessionProvider.MxSessionConfig();
        config.topic = topic;
        config.originalBinderId = meetId;
        config.autoRecordEnabled = recordOption;
        if (personalRoom) {
            config.personalRoom = MyProfileInteractorImpl.getInstance().getPersonalRoom();
        }

        this.startMeet(config, emails, callback, null);
    }

    /**
     * A toast whose view is still showing blocks the new one; text toasts may have no view on
     * newer Android, and then that check passes. The same text is dropped within 10000 ms of the
     * last shown one, e.g. "X" at 0 ms is shown, at 4000 ms dropped, at 12000 ms shown; dropped
     * calls do not move lastToastTime.
     */
    public final void showToast(String msg) {
        if(toast != null)
        {
          if(toast.getView() != null && toast.getView().isShown()) {
              Log.w("LiveMeetManager", "showToast: already showing!");
              return;
          }
        }


        // the same message is not shown again within 10 seconds
        if (msg != null && StringComparer.INSTANCE.isEqual(msg, lastToastMessage) && System.currentTimeMillis() - lastToastTime < 10000l) {
            Log.w("LiveMeetManager", "showToast: too short!");
            return;
        }

        lastToastTime = System.currentTimeMillis();
        lastToastMessage = msg;

        toast = Toast.makeText(ApplicationDelegate.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Removes PBX calls by default.
     */
    public void startMeet(MxSessionProvider.MxSessionConfig config, List<String> emails, OnMeetStartCallback callback, OnAudioAutoJoinCallback autoJoinCallback) {
        startMeet(config, emails, true, callback, autoJoinCallback);
    }

    /**
     * User capabilities are fetched first; SessionStartFallback continues the start with the
     * config and both callbacks.
     */
    public void startMeet(MxSessionProvider.MxSessionConfig config, List<String> emails, boolean removePBXCall, OnMeetStartCallback callback, OnAudioAutoJoinCallback autoJoinCallback) {
        UserCapInteractorImpl.getInstance().fetchUserCap(new SessionStartFallback(autoJoinCallback, callback, this, config, removePBXCall));
    }

    /**
     * Reports whether audio was joined automatically after a start or join; joinAudio also reports
     * an existing VoIP join as success.
     */
    public interface OnAudioAutoJoinCallback {
        void onAudioAutoJoinFailed(SessionError error);

        void onAudioAutoJoined();
    }

    /**
     * Outcome of a join; a personal-room join is reported separately with the host state.
     */
    public interface OnMeetJoinCallback {
        void onMeetJoinFailed(int errorCode, String message);

        void onMeetJoined(String meetId);

        void onPersonalRoomJoined(MeetHostState state);
    }

    /**
     * Outcome of a start; failures carry a code and message, e.g. those from
     * checkMeetPreconditions.
     */
    public interface OnMeetStartCallback {
        void onMeetStartFailed(int errorCode, String message);

        void onMeetStarted(String meetId);
    }
}
