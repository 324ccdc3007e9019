package com.belrazo.meetsdk.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;

import app.secure.StringLookup;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.CallActivityBase;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionInteractorImpl;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.internal.SpeakerToggleClickListener;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.internal.LiveMeetFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.core.audio.MXAudioManager;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.impl.MxBinderSdkImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.mxvideo.MXAVProvider;
import com.belrazo.binder.ui.player.PlayerActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.ChatMessage;
import com.belrazo.meetsdk.chat.ChatProviderImpl;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.meetsdk.share.LivePageFragment;
import com.belrazo.meetsdk.share.SharingPageFragment;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.ContextWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Meeting jobs as the meeting screens run them on LiveMeetManager (-> MxSessionCoreImpl ->
 * LiveSessionInteractorImpl -> the stand-in core), with the other participants on other devices:
 * SDKs of their own on the same stand-in server, using the session interactor directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveMeetJobsTest {
    static final class Result<T> implements ApiCallback<T>, Interactor.Callback<T>,
            LiveMeetManager.OnMeetStartCallback, LiveMeetManager.OnMeetJoinCallback {
        final List<Object> values = new ArrayList<>();
        final List<Object> errors = new ArrayList<>();

        @Override public void onCompleted(T value) { values.add(String.valueOf(value)); }
        @Override public void onFailed(SessionError error) { errors.add(error == null ? null : error.getErrorCode()); }
        @Override public void onError(int code, String message) { errors.add(code); }
        @Override public void onMeetStartFailed(int code, String message) { errors.add(code); }
        @Override public void onMeetStarted(String meetId) { values.add(meetId); }
        @Override public void onMeetJoinFailed(int code, String message) { errors.add(code); }
        @Override public void onMeetJoined(String meetId) { values.add(meetId); }
        @Override public void onPersonalRoomJoined(com.belrazo.binder.internal.MeetHostState state) { values.add(state); }
    }

    static final class Kept<T> implements Interactor.Callback<T> {
        T value;

        @Override public void onCompleted(T value) { this.value = value; }
        @Override public void onError(int code, String message) { }
    }

    private LiveMeetManager meet;
    private final List<LiveSessionInteractorImpl> others = new ArrayList<>();

    @Before
    public void signIn() {
        ChatClient.initialize(RuntimeEnvironment.getApplication());
        ContextWrapper.wrap(RuntimeEnvironment.getApplication(), null);
        ChatClient.setupDomain("chat.test", null, null, null);
        newUser("Ann");
        meet = LiveMeetManager.getInst();
    }

    @After
    public void endMeets() {
        if (LiveMeetManager.isMeetInProgress()) {
            meet.leaveOrEndMeet(true, null);
            idle();
        }
        for (LiveSessionInteractorImpl other : others) {
            other.endMeet(new Result<>());
            other.cleanup();
        }
        assertFalse(LiveMeetManager.isMeetInProgress());
        MyProfileInteractorImpl.getInstance().logout(null);
    }

    private static void newUser(String firstName) {
        String email = UUID.randomUUID() + "@example.com";
        new LoginInteractorImpl().register(email, firstName, "Lee", "secret1", "UTC", new Result<Void>());
        new LoginInteractorImpl().loginWithEmail(email, "secret1", new Result<Void>());
    }

    private LiveSessionInteractorImpl otherDevice(String firstName) {
        LiveSessionInteractorImpl other = newDevice(firstName);
        others.add(other);
        return other;
    }

    /** Another device: its own SDK on the same server, a new user signed in there. */
    public static LiveSessionInteractorImpl newDevice(String firstName) {
        MxBinderSdkImpl local = SdkFactory.sdkInstance;
        BinderSdkConfig config = new BinderSdkConfig();
        config.domainUrl = "https://chat.test";
        config.cachePath = System.getProperty("java.io.tmpdir");
        MxBinderSdk sdk = SdkFactory.createBinderSdk(config);
        newUser(firstName);
        SdkFactory.sdkInstance = local;
        LiveSessionInteractorImpl other = new LiveSessionInteractorImpl();
        other.init(sdk, null, null);
        return other;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Ann starts a meet here; Bob joins it from his device. */
    private LiveSessionInteractorImpl startWithBob() {
        Result<Void> started = new Result<>();
        meet.startMeet("Standup", (List<String>) null, false, started);
        idle();
        assertEquals(List.of(), started.errors);
        LiveSessionInteractorImpl bob = otherDevice("Bob");
        Result<String> joined = new Result<>();
        bob.joinMeet(meet.getMeetId(), null, joined);
        idle();
        assertEquals(List.of(meet.getMeetId()), joined.values);
        return bob;
    }

    private SessionRoster other() {
        for (Participant p : meet.getAllParticipants()) {
            if (!p.getParticipantId().equals(meet.getMyRoster().getParticipantId())) {
                return (SessionRoster) p;
            }
        }
        return null;
    }

    @Test
    public void secondUserJoinsARunningMeetAndLeavesIt() {
        LiveSessionInteractorImpl carol = otherDevice("Carol");
        Result<String> started = new Result<>();
        MxSessionProvider.MxSessionConfig config = new MxSessionProvider.MxSessionConfig();
        config.topic = "Review";
        carol.startMeet(config, started);
        idle();
        String key = carol.getSessionKey();

        Result<Void> joined = new Result<>();
        meet.joinMeet(key, joined, null);
        idle();
        assertEquals(List.of(key), joined.values);
        assertTrue(LiveMeetManager.isMeetRunning(key));
        assertFalse(meet.isHost());
        assertEquals(2, carol.getParticipants().size());

        Result<Void> left = new Result<>();
        meet.leaveOrEndMeet(false, left);
        idle();
        assertEquals(1, left.values.size());
        assertFalse(LiveMeetManager.isMeetInProgress());
        assertEquals(1, carol.getParticipants().size());
    }

    @Test
    public void scheduledMeetStartsAsItselfAndIsListedEndedOnceEnded() {
        long start = System.currentTimeMillis() + 3600_000L;
        Kept<UserBinder> scheduled = new Kept<>();
        new UserMeetsInteractorImpl().scheduleMeet("Planning", start, start + 1800_000L, scheduled);
        String key = scheduled.value.getSessionKey();

        Result<Void> started = new Result<>();
        meet.startScheduledMeet(scheduled.value, null, started, null);
        idle();
        assertEquals(List.of(key), started.values);
        assertEquals(key, meet.getMeetId());

        meet.leaveOrEndMeet(true, new Result<>());
        idle();
        Kept<UserBinder> listed = new Kept<>();
        new UserBindersInteractorImpl().queryMeet(key, listed);
        assertTrue(listed.value.isMeetStarted());
        assertTrue(listed.value.isMeetEnded());
    }

    @Test
    public void rosterListsEveryoneWithTheirRoles() {
        LiveSessionInteractorImpl bob = startWithBob();

        assertEquals(2, meet.getRosterCount());
        assertTrue(meet.getMyRoster().isHost());
        assertEquals("Bob Lee", other().getName());
        assertFalse(other().isHost());
        assertEquals(2, bob.getParticipants().size());
    }

    @Test
    public void hostEndsTheMeetForEveryone() {
        LiveSessionInteractorImpl bob = startWithBob();

        Result<Void> ended = new Result<>();
        meet.leaveOrEndMeet(false, ended);
        idle();
        assertEquals(1, ended.values.size());
        assertFalse(LiveMeetManager.isMeetInProgress());
        assertEquals(0, bob.getParticipants().size());
    }

    @Test
    public void lockedMeetTurnsNewcomersAwayUntilUnlocked() {
        startWithBob();
        String key = meet.getMeetId();

        meet.lockMeet(new Result<>());
        idle();
        assertTrue(meet.isMeetLocked());
        Result<String> refused = new Result<>();
        otherDevice("Cy").joinMeet(key, null, refused);
        idle();
        assertEquals(List.of(403), refused.errors);

        meet.unlockMeet(new Result<>());
        idle();
        assertFalse(meet.isMeetLocked());
        Result<String> admitted = new Result<>();
        otherDevice("Dee").joinMeet(key, null, admitted);
        idle();
        assertEquals(List.of(key), admitted.values);
        assertEquals(3, meet.getRosterCount());
    }

    @Test
    public void hostMutesAllOthersAndUnmutesOne() {
        startWithBob();

        Result<Void> muted = new Result<>();
        meet.muteAll(muted);
        idle();
        assertEquals(1, muted.values.size());
        assertTrue(other().isVoipMuted());
        assertFalse(meet.getMyRoster().isVoipMuted());

        meet.unmutePeers(List.of(other()), new Result<>());
        idle();
        assertFalse(other().isVoipMuted());
    }

    @Test
    public void hostMakesAnotherThePresenter() {
        LiveSessionInteractorImpl bob = startWithBob();
        assertEquals("Ann Lee", meet.getPresenter().getName());

        meet.setPresenterTo(other());
        idle();
        assertEquals("Bob Lee", meet.getPresenter().getName());
        assertEquals("Bob Lee", ((SessionRoster) bob.getPresenter()).getName());
    }

    @Test
    public void mutingAPeerOutOfTheAudioFromTheAudioAnswersOnlyItsFailure() {
        startWithBob();
        meet.joinAudio(false, false, null);
        idle();

        Result<Void> muted = new Result<>();
        meet.mutePeers(List.of(other()), muted);
        idle();
        assertEquals(List.of(), muted.values);
        assertEquals(1, muted.errors.size());
        assertFalse(other().isVoipMuted());
    }

    @Test
    public void recordingStartsAndStops() {
        startWithBob();

        meet.setRecordingStatus(MxSessionProvider.MxRecordingStatus.STARTED);
        idle();
        assertEquals(MxSession.RecordingStatus.Started, meet.getRecordingStatus());

        meet.setRecordingStatus(MxSessionProvider.MxRecordingStatus.STOPPED);
        idle();
        assertEquals(MxSession.RecordingStatus.None, meet.getRecordingStatus());
    }

    @Test
    public void recordingStartedAgainWhileRunningIsOnlyRefused() {
        startWithBob();
        meet.setRecordingStatus(MxSessionProvider.MxRecordingStatus.STARTED);
        idle();

        Result<String> again = new Result<>();
        meet.sessionCore.startRecording(again);
        idle();
        assertEquals(List.of(1793), again.errors);
        assertEquals(List.of(), again.values);
    }

    @Test
    public void hostHandsHostToAnotherAndReclaimsIt() {
        LiveSessionInteractorImpl bob = startWithBob();

        meet.setHostTo(other());
        idle();
        assertFalse(meet.isHost());
        assertTrue(bob.isHost());

        meet.reclaimHost(new Result<>());
        idle();
        assertTrue(meet.isHost());
        assertFalse(bob.isHost());
    }

    @Test
    public void chatMessagesReachEveryoneAndOthersCountAsUnread() {
        LiveSessionInteractorImpl bob = startWithBob();
        ChatProviderImpl bobChat = new ChatProviderImpl(bob.binderSdk, bob);
        bobChat.joinChat(null, null);

        Result<Void> sent = new Result<>();
        meet.getChatProvider().sendMessage("Hello all", sent);
        bobChat.sendMessage("Hi Ann", new Result<>());
        idle();
        assertEquals(1, sent.values.size());
        List<String> texts = new ArrayList<>();
        for (ChatMessage message : meet.getChatProvider().getMessages()) {
            texts.add(message.getMessage() + " from " + ((SessionRoster) message.getSender()).getName());
        }
        assertTrue(texts.containsAll(List.of("Hello all from Ann Lee", "Hi Ann from Bob Lee")));
        assertEquals(2, bobChat.getMessages().size());
        assertEquals(1, meet.getUnreadMessageCount());
        bobChat.cleanup();
    }

    @Test
    public void hostPresentsAWhiteboardToEveryoneAndEndsPresenting() {
        LiveSessionInteractorImpl bob = startWithBob();

        Result<Void> shared = new Result<>();
        meet.startShareWhiteBoard("Plan", shared);
        idle();
        assertEquals(1, shared.values.size());
        assertTrue(meet.isFileSharingStarted());
        assertEquals("Plan", meet.getSharingPage().getName());
        assertTrue(bob.isFileShareStarted());

        Result<Void> ended = new Result<>();
        meet.endFilePresenting(ended);
        idle();
        assertEquals(1, ended.values.size());
        assertFalse(meet.isFileSharingStarted());
        assertFalse(bob.isFileShareStarted());
    }

    @Test
    public void joinsAudioMutedUnmutesAndLeaves() {
        startWithBob();
        List<String> audio = new ArrayList<>();
        meet.joinAudio(true, false, new LiveMeetManager.OnAudioAutoJoinCallback() {
            @Override public void onAudioAutoJoinFailed(SessionError error) { audio.add("failed " + error.getErrorCode()); }
            @Override public void onAudioAutoJoined() { audio.add("joined"); }
        });
        idle();
        assertEquals(List.of("joined"), audio);
        assertTrue(meet.isAudioStarted());
        assertTrue(meet.getVoipProvider().isMuted());

        Result<Void> unmuted = new Result<>();
        meet.getVoipProvider().unmuteSelf(unmuted);
        idle();
        assertEquals(1, unmuted.values.size());
        assertFalse(meet.getVoipProvider().isMuted());

        Result<Void> left = new Result<>();
        meet.leaveAudio(left);
        idle();
        assertEquals(1, left.values.size());
        assertFalse(meet.getMyRoster().isInVoipChannel());
        assertEquals(Participant.VoipStatus.None, meet.getMyRoster().getVoipStatus());
    }

    @Test
    public void unmuteTappedAgainWhileTheFirstIsPendingIsToldItFailed() {
        startWithBob();
        meet.joinAudio(true, false, null);
        idle();
        assertTrue(meet.getVoipProvider().isMuted());

        Result<Void> first = new Result<>();
        meet.getVoipProvider().unmuteSelf(first);
        Result<Void> second = new Result<>();
        meet.getVoipProvider().unmuteSelf(second);
        idle();
        assertEquals(1, first.values.size());
        assertEquals(List.of(), second.values);
        assertEquals(List.of(SessionError.ERR_VOIP_INVALID_STATUS), second.errors);
    }

    @Test
    public void ghostSessionsOfOneSessionAreEqualAndHashAlike() {
        MxSession.GhostSession failed = new MxSession.GhostSession(true, 1000L, "s1");
        MxSession.GhostSession failedAgain = new MxSession.GhostSession(true, 2000L, "s1");
        assertEquals(failed, failedAgain);
        assertEquals(failed.hashCode(), failedAgain.hashCode());
    }

    @Test
    public void audioPlaysOnTheSpeakerUntilAHeadsetIsPluggedAndTheSpeakerButtonForcesIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageName() + ".RECEIVER_PERMISSION");
        AudioManager system = app.getSystemService(AudioManager.class);
        shadowOf(system).setAvailableCommunicationDevices(List.of(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build(),
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()));
        startWithBob();
        // the meeting screen joins with the speaker on
        meet.joinAudio(false, true, null);
        idle();
        MXAudioManager audio = meet.getMXAudioManager();
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, system.getMode());

        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle();
        assertFalse(audio.isSpeakerphoneOn());
        new SpeakerToggleClickListener().onClick(null);
        assertTrue(audio.isSpeakerphoneOn());

        meet.leaveAudio(new Result<>());
        idle();
        assertNull(meet.getMXAudioManager());
        assertEquals(AudioManager.MODE_NORMAL, system.getMode());
    }

    @Test
    public void videoStartsOnTheFrontCameraSwitchesToTheBackAndIsLeft() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        startWithBob();

        Result<Void> started = new Result<>();
        meet.startVideo(CameraCapture.VideoCaptureSource.Front.getValue(), started);
        idle();
        assertEquals(1, started.values.size());
        assertTrue(meet.isVideoSessionJoined());
        assertTrue(meet.isMyVideoStarted());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(Participant.VideoStatus.InCameraOn, meet.getMyRoster().getVideoStatus());

        Result<Void> switched = new Result<>();
        meet.turnOnMyVideo(CameraCapture.VideoCaptureSource.Back, switched);
        idle();
        assertEquals(1, switched.values.size());
        assertEquals(CameraCapture.VideoCaptureSource.Back, meet.getCaptureSource());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        meet.leaveVideo();
        idle();
        assertFalse(meet.isVideoSessionJoined());
        assertNull(MXAVProvider.getInst());
        assertEquals(Participant.VideoStatus.NotIn, meet.getMyRoster().getVideoStatus());
    }

    @Test
    public void screenShareStartsForEveryoneAndStops() {
        LiveSessionInteractorImpl bob = startWithBob();

        Result<Void> started = new Result<>();
        meet.startScreenShare(started);
        idle();
        assertEquals(List.of(), started.errors);
        assertEquals(1, started.values.size());
        assertTrue(meet.isScreenSharingStarted());
        assertTrue(bob.isScreenShareStarted());

        Result<Void> stopped = new Result<>();
        meet.quitScreenShare(stopped);
        idle();
        assertEquals(1, stopped.values.size());
        assertFalse(meet.isScreenSharingStarted());
        assertFalse(bob.isScreenShareStarted());
    }

    @Test
    public void attendeesScreenShowsEachWhiteboardThePresenterSharesAndHisLaserOnIt() {
        LiveSessionInteractorImpl bob = otherDevice("Bob");
        MxSessionProvider.MxSessionConfig config = new MxSessionProvider.MxSessionConfig();
        config.topic = "Roadmap";
        bob.startMeet(config, new Result<>());
        idle();
        meet.joinMeet(bob.getSessionKey(), new Result<>(), null);
        idle();
        Application app = RuntimeEnvironment.getApplication();
        LiveMeetFragment meetScreen = openMeetScreen(app);

        // Bob presents from his device, one whiteboard and then another.
        FilePresentingProviderImpl bobSharing = new FilePresentingProviderImpl(app, bob.binderSdk, bob);
        bobSharing.joinShare(null, null);
        for (String whiteboard : List.of("Roadmap sketch", "Risk list")) {
            bobSharing.shareWhiteBoard(800, 600, whiteboard, new Result<>());
            idle();
            SharingPageFragment shared = (SharingPageFragment) meetScreen.getRetainedChildFragmentManager().findFragmentById(R.id.fl_pager_holder);
            LivePageFragment page = (LivePageFragment) shared.getPrimaryFragment();
            assertEquals(whiteboard, ((BinderPage) page.getPage()).getName());
        }

        // His laser on the page (his moves are sent at most every 200 ms) shows on Ann's screen, and goes when he clears it.
        LivePageFragment page = (LivePageFragment) ((SharingPageFragment) meetScreen.getRetainedChildFragmentManager()
                .findFragmentById(R.id.fl_pager_holder)).getPrimaryFragment();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        bobSharing.notifyLaserPointerMoved(page.getPage().getId(), 120, 80);
        idle();
        assertEquals(android.view.View.VISIBLE, page.getPageContainer().laserPointerView.getVisibility());
        bobSharing.notifyLaserPointerCleared(page.getPage().getId());
        idle();
        assertEquals(android.view.View.GONE, page.getPageContainer().laserPointerView.getVisibility());
    }

    @Test
    public void presenterSharingAWhiteboardIsOfferedTheLaserAndAnnotatesWithThePen() {
        Application app = RuntimeEnvironment.getApplication();
        meet.startMeet("Demo", (List<String>) null, false, new Result<>());
        idle();
        LiveMeetFragment meetScreen = openMeetScreen(app);
        meet.startShareWhiteBoard("Plan", new Result<>());
        idle();
        // Its panel offers the laser pointer on the whiteboard it shares.
        assertTrue(meetScreen.sharingFragment.actionPanel.laserPointCheckBox.isShown());
        // The pen starts annotating: the annotation tools show.
        meetScreen.sharingFragment.actionPanel.annotationButton.performClick();
        idle();
        assertTrue(meetScreen.sharingFragment.annotationStarted);
        assertTrue(meetScreen.sharingFragment.actionPanel.annotationButtonsScroll.isShown());
    }

    @Test
    public void hostWithAWhiteboardToSaveEndsTheMeetWithoutSavingFromTheEndDialog() {
        Application app = RuntimeEnvironment.getApplication();
        meet.startMeet("Demo", (List<String>) null, false, new Result<>());
        idle();
        meet.startShareWhiteBoard("Plan", new Result<>());
        idle();
        LiveMeetFragment meetScreen = openMeetScreen(app);

        // The dialog offers End and Save, End and Cancel; End ends the meet.
        meetScreen.showEndMeetDialog();
        idle();
        android.widget.Button end = null;
        for (int which : new int[]{android.content.DialogInterface.BUTTON_POSITIVE,
                android.content.DialogInterface.BUTTON_NEGATIVE, android.content.DialogInterface.BUTTON_NEUTRAL}) {
            android.widget.Button button = meetScreen.leaveDialog.getButton(which);
            if (button != null && button.getVisibility() == android.view.View.VISIBLE
                    && app.getString(R.string.End).contentEquals(button.getText())) {
                end = button;
            }
        }
        end.performClick();
        idle();
        assertFalse(LiveMeetManager.isMeetInProgress());
    }

    @Test
    public void presenterPlaysTheVideoSharedFromItsFileInTheAppsOwnPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        meet.startMeet("Demo", (List<String>) null, false, new Result<>());
        idle();
        LiveMeetFragment meetScreen = openMeetScreen(app);
        File clip = new File(app.getCacheDir(), "demo.mp4");
        Files.write(clip.toPath(), new byte[] {1, 2, 3});
        meet.startShareWithFile(clip.getPath(), new Result<>());
        idle();
        // The core keeps its copy in the app's data folder, made on an earlier test's device: this device's external
        // storage is that one.
        ShadowEnvironment.setExternalStoragePublicDirectory(Paths.get(meet.getSharingPage().getVectorUrl().substring(7).replaceFirst("/Android/.*", "")));
        SharingPageFragment shared = (SharingPageFragment) meetScreen.getRetainedChildFragmentManager().findFragmentById(R.id.fl_pager_holder);
        shared.getPrimaryFragment().getView().findViewById(com.belrazo.core.R.ChatAdapter.btn_play).performClick();
        // Play opens the app's own player on the shared file's content address.
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(),
                app.getPackageManager().resolveActivity(play, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        Uri played = play.getData();
        assertEquals("com.sc.next.android.mxfileprovider", played.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(played)) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        assertEquals(played, ((ExoPlayer) player.get().player).getCurrentMediaItem().localConfiguration.uri);
        player.pause().stop().destroy();
    }

    @Test
    public void theSharedWhiteboardReadForItsElementsAgainKeepsOneSubscriptionUntilTheMeetScreenCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        meet.startMeet("Demo", (List<String>) null, false, new Result<>());
        idle();
        meet.startShareWhiteBoard("Plan", new Result<>());
        idle();
        LiveMeetFragment meetScreen = openMeetScreen(app);
        long before = pageElementSubscriptions();
        meetScreen.meetSession.getPageElements(meet.getSharingPage());
        meetScreen.meetSession.getPageElements(meet.getSharingPage());
        assertEquals(before + 1, pageElementSubscriptions());
        meetScreen.getParentFragmentManager().beginTransaction().remove(meetScreen).commitNow();
        assertEquals(0, pageElementSubscriptions());
    }

    /** The SDK's live subscriptions to a page's elements. */
    private static long pageElementSubscriptions() throws ReflectiveOperationException {
        java.lang.reflect.Field listeners = MxBinderSdkImpl.class.getDeclaredField("mLongRequestListeners");
        listeners.setAccessible(true);
        return ((java.util.Map<?, ?>) listeners.get(SdkFactory.getBinderSdk())).values().stream()
                .filter(l -> l instanceof com.belrazo.binder.model.interactor.PageElementsListener).count();
    }

    /** The meeting screen as the app opens it, with the first-commit R classes filled as the app does on its start. */
    private static LiveMeetFragment openMeetScreen(Application app) {
        StringLookup.attach(app);
        Navigator.navigateToMeet(app, null);
        CallActivityBase screen = Robolectric.buildActivity(CallActivityBase.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        return SdkUser.find(screen.getSupportFragmentManager().getFragments(), LiveMeetFragment.class);
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }
}
