package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.internal.ParticipantListFragment;
import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionInteractorImpl;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.impl.MxBinderSdkImpl;
import com.belrazo.meetsdk.internal.MxSessionProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.MeetCreateFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ProfileFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMeetInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.InternalContactsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UnreadCountService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserStatusUpdateHandlerService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserStatusUpdateService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/**
 * Meetings from the app layer: joining a running meet by its id, the meet screen it opens, leaving it; a ring for a meet
 * one is invited into; a guest knocking at the user's meet is on its participants list; Call on a colleague's profile
 * calls them in a meet of the user's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetJobsTest {
    static final class Done<T> implements Interactor.Callback<T> {
        final List<Object> values = new ArrayList<>();

        @Override public void onCompleted(T value) { values.add(String.valueOf(value)); }
        @Override public void onError(int code, String message) { values.add(code); }
    }

    AppSession session;
    final List<ActivityController<?>> screens = new ArrayList<>();
    LiveSessionInteractorImpl other;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        String user = "meet-" + UUID.randomUUID() + "@example.org";
        // (Call on a colleague's profile)
        session.gateway.addUser(user, "secret1", "Mia", "Tan", "ACL-FUN-15");
        assertNull(session.signIn(user, "secret1").error);
        // The user has let the app use the microphone.
        shadowOf(session.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        if (LiveMeetManager.isMeetInProgress()) {
            LiveMeetManager.getInst().leaveOrEndMeet(true, null);
            AppSession.await(() -> !LiveMeetManager.isMeetInProgress());
        }
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        if (other != null) {
            other.endMeet(new Done<>());
            other.cleanup();
        }
        session.signOut();
        session.close();
    }

    /** A colleague on another device (an SDK of its own on the same chat server) starts a meet. */
    String colleagueStartsAMeet(String topic) throws InterruptedException {
        MxBinderSdkImpl local = SdkFactory.sdkInstance;
        BinderSdkConfig config = new BinderSdkConfig();
        config.domainUrl = "https://chat.test";
        config.cachePath = System.getProperty("java.io.tmpdir");
        MxBinderSdk sdk = SdkFactory.createBinderSdk(config);
        String email = UUID.randomUUID() + "@example.com";
        new LoginInteractorImpl().register(email, "Bo", "Kim", "secret1", "UTC", new Done<Void>());
        new LoginInteractorImpl().loginWithEmail(email, "secret1", new Done<Void>());
        SdkFactory.sdkInstance = local;
        other = new LiveSessionInteractorImpl();
        other.init(sdk, null, null);
        MxSessionProvider.MxSessionConfig meet = new MxSessionProvider.MxSessionConfig();
        meet.topic = topic;
        Done<String> started = new Done<>();
        other.startMeet(meet, started);
        AppSession.await(() -> !started.values.isEmpty());
        return other.getSessionKey();
    }

    <T extends android.app.Activity> T follow(Class<T> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    MEPMeetActivity join(String key) throws InterruptedException {
        // As the shell's bridge asks for a meeting.
        shadowOf(session.app).clearNextStartedActivities();
        shadowOf(session.app).clearStartedServices();
        new MEPMeetInteractorImpl(session.app).showMeeting(key);
        MeetRedirectActivity redirect = follow(MeetRedirectActivity.class, shadowOf(session.app).getNextStartedActivity());
        AppSession.await(redirect::isFinishing);

        MEPMeetActivity meet = follow(MEPMeetActivity.class, shadowOf(redirect).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return meet;
    }

    @Test
    public void joiningByIdOpensTheMeetScreen() throws Exception {
        String key = colleagueStartsAMeet("Budget " + UUID.randomUUID());
        MEPMeetActivity meet = join(key);

        assertTrue(LiveMeetManager.isMeetRunning(key));
        assertEquals(key, meet.meetSession.getMeet().getID());
        assertNotNull(meet.getSupportFragmentManager().findFragmentById(R.id.meet_frame));
        assertEquals(2, other.getParticipants().size());
        // In a meeting the user shows as Busy.
        List<String> statuses = new ArrayList<>();
        for (Intent started; (started = shadowOf(session.app).getNextStartedService()) != null; ) {
            if (UserStatusUpdateService.class.getName().equals(started.getComponent().getClassName())) {
                statuses.add(started.getStringExtra("user_status"));
            }
        }
        assertEquals(List.of("Busy"), statuses);
    }

    @Test
    public void leavingFromTheMeetScreenIsAudited() throws Exception {
        String key = colleagueStartsAMeet("Review " + UUID.randomUUID());
        MEPMeetActivity meet = join(key);

        // The meet screen's end button asks first; a participant leaves.
        meet.findViewById(com.belrazo.binder.R.id.btn_end_meet).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSession.await(() -> !LiveMeetManager.isMeetInProgress() && audited("CALL_LEFT", key));

        assertTrue(audited("CALL_LEFT", key));
        assertEquals(1, other.getParticipants().size());
    }

    @Test
    public void callOnAColleaguesProfileStartsAMeetWithThem() throws Exception {
        GatewayStandIn.User colleague = session.gateway.addUser("col-" + UUID.randomUUID() + "@example.org", "pw", "Ida", "Berg");
        // The services sign-in starts: the contacts' sync, then the availability poll.
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
        ServiceController<UserStatusUpdateHandlerService> poll = Robolectric.buildService(UserStatusUpdateHandlerService.class,
                new Intent(session.app, UserStatusUpdateHandlerService.class).putExtra("service_action", true)).create().startCommand(0, 1);
        // As a contact's row opens their profile.
        MEPEmptyFragmentActivity screen = follow(MEPEmptyFragmentActivity.class, new Intent(session.app, MEPEmptyFragmentActivity.class)
                .putExtra("view", "profile").putExtra("uniqueid", colleague.uniqueId));
        ProfileFragment profile = (ProfileFragment) screen.fragment;
        AppSession.await(() -> screen.getString(R.string.ASU_SERV_LBL1).contentEquals(profile.userDetailText.getText()));
        poll.destroy();
        assertEquals("Ida Berg", profile.usernameText.getText().toString());
        assertEquals("Call", profile.callText.getText().toString());
        assertTrue(profile.phoneHolder.isShown() && profile.phoneHolder.isEnabled());

        profile.phoneHolder.performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals("startwithuserid", call.getStringExtra("action"));
        assertEquals(colleague.uniqueId, call.getStringExtra("userid"));
        MeetRedirectActivity redirect = follow(MeetRedirectActivity.class, call);
        AppSession.await(redirect::isFinishing);
        // The device's player knows the ringback tone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + session.app.getPackageName()
                + "/" + com.belrazo.binder.R.raw.ringback_tone), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MEPMeetActivity meet = follow(MEPMeetActivity.class, shadowOf(redirect).getNextStartedActivity());
        // The meet screen calls the colleague, invited into the meet.
        AbsMeetFragment shown = (AbsMeetFragment) meet.getSupportFragmentManager().findFragmentById(R.id.meet_frame);
        assertEquals(meet.getString(com.belrazo.binder.R.string.Calling_), shown.callStatusText.getText().toString());
        AppSession.await(() -> meet.meetSession.getMeet().getMembers().stream().anyMatch(u -> colleague.uniqueId.equals(u.getUniqueId())));
        assertTrue(meet.meetSession.getMeet().getMembers().stream().anyMatch(u -> colleague.uniqueId.equals(u.getUniqueId())));
    }

    /** Sign-in starts the service that rings; the colleague invites the user into the meet; returns the ring screen. */
    MEPRingActivity ringing() throws InterruptedException {
        Intent watch = shadowOf(session.app).getNextStartedService();
        while (!UnreadCountService.class.getName().equals(watch.getComponent().getClassName())) {
            watch = shadowOf(session.app).getNextStartedService();
        }
        Robolectric.buildService(UnreadCountService.class, watch).create().startCommand(0, 1);
        String myId = SdkFactory.getBinderSdk().getUserId();
        String key = colleagueStartsAMeet("Call " + UUID.randomUUID());
        shadowOf(session.app).clearNextStartedActivities();
        other.inviteToMeet(null, List.of(myId), null, null, null, "", new Done<>());
        AppSession.await(() -> shadowOf(session.app).peekNextStartedActivity() != null);
        // The device's player knows the ring tone (Robolectric's plays what it is told of).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + session.app.getPackageName()
                + "/" + R.raw.meetcalling), new ShadowMediaPlayer.MediaInfo(2000, 0));

        MEPRingActivity ring = follow(MEPRingActivity.class, shadowOf(session.app).getNextStartedActivity());
        assertEquals(key, ring.meet.getID());
        assertEquals("Bo Kim", ring.hostNameView.getText().toString());
        return ring;
    }

    @Test
    public void acceptingARingJoinsTheMeet() throws Exception {
        MEPRingActivity ring = ringing();
        ring.acceptButton.performClick();
        assertTrue(ring.isFinishing());
        MeetRedirectActivity redirect = follow(MeetRedirectActivity.class, shadowOf(ring).getNextStartedActivity());
        AppSession.await(redirect::isFinishing);
        follow(MEPMeetActivity.class, shadowOf(redirect).getNextStartedActivity());
        AppSession.await(() -> other.getParticipants().size() == 2 && audited("CALL_JOINED", ring.meet.getID()));
        assertEquals(2, other.getParticipants().size());
        assertTrue(audited("CALL_JOINED", ring.meet.getID()));
    }

    @Test
    public void decliningARingEndsIt() throws Exception {
        MEPRingActivity ring = ringing();
        ring.declineButton.performClick();
        AppSession.await(() -> ring.isFinishing() && audited("CALL_LEFT", ring.meet.getID()));
        assertTrue(ring.isFinishing());
        assertTrue(audited("CALL_LEFT", ring.meet.getID()));
    }

    @Test
    public void participantsListShowsAGuestKnocking() throws Exception {
        // The user starts a meet from the call form, no one picked: its host.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        EmptyContainerActivity.launch(host, null, MeetCreateFragment.class.getName());
        EmptyContainerActivity form = follow(EmptyContainerActivity.class, shadowOf(host).getNextStartedActivity());
        ((MeetCreateFragment) form.getSupportFragmentManager().findFragmentById(R.id.root_view)).toolbar.findViewById(R.id.btn_right).performClick();
        // (asked first whether to start with no one)
        follow(MXAlertDialog.class, shadowOf(form).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MeetRedirectActivity redirect = follow(MeetRedirectActivity.class, shadowOf(form).getNextStartedActivity());
        AppSession.await(redirect::isFinishing);
        MEPMeetActivity meet = follow(MEPMeetActivity.class, shadowOf(redirect).getNextStartedActivity());
        AppSession.await(LiveMeetManager.getInst()::isHost);

        // The meet's menu, Participants.
        ((AbsMeetFragment) meet.getSupportFragmentManager().findFragmentById(R.id.meet_frame)).moreButton.performClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItemId(i) == 1) {
                menu.performItemClick(null, i, 1);
            }
        }
        Intent shown = shadowOf(meet).getNextStartedActivity();
        ActivityController<? extends MXStackActivity> list = Robolectric.buildActivity(
                Class.forName(shown.getComponent().getClassName()).asSubclass(MXStackActivity.class), shown).setup();
        screens.add(list);
        ParticipantListFragment participants = (ParticipantListFragment) list.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);

        // A guest (no account of the org) knocks, on a device of their own.
        MxBinderSdkImpl local = SdkFactory.sdkInstance;
        BinderSdkConfig config = new BinderSdkConfig();
        config.domainUrl = "https://chat.test";
        config.cachePath = System.getProperty("java.io.tmpdir");
        SdkFactory.createBinderSdk(config);
        new LoginInteractorImpl().loginWithUniqueId("web", "", "guest-" + UUID.randomUUID(), new Done<Void>());
        BinderObject board = new BinderObject();
        board.setObjectId(LiveMeetManager.getInst().getBinderObject().getObjectId());
        BinderInteractorImpl guest = new BinderInteractorImpl(board);
        guest.createRoomUser("Gil Guest", new Done<Void>());
        guest.subscribeRoomUsers(new Done<>());
        SdkFactory.sdkInstance = local;

        AppSession.await(() -> titles(participants.participantView).contains("Gil Guest"));
        assertTrue(titles(participants.participantView).toString(), titles(participants.participantView).contains("Gil Guest"));
        // Their row waits for the host, with deny and approve; the host approves.
        View approve = participants.participantView.findViewById(com.belrazo.binder.R.id.iv_participant_participant_approve);
        View row = (View) approve.getParent();
        assertEquals("Gil Guest", ((TextView) row.findViewById(com.belrazo.binder.R.id.tv_title)).getText().toString());
        assertEquals("Waiting to join", ((TextView) row.findViewById(com.belrazo.binder.R.id.tv_subtitle)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(com.belrazo.binder.R.id.iv_participant_deny).getVisibility());
        assertEquals(View.VISIBLE, approve.getVisibility());
        approve.performClick();
        // The guest's device reads its knock approved.
        AppSession.await(() -> guest.tagCache.values().stream().anyMatch(r -> ((SessionRoster) r).getWaitingStatus() == Constants.WaitingStatus.approved));
        assertEquals(Constants.WaitingStatus.approved, ((SessionRoster) guest.tagCache.values().iterator().next()).getWaitingStatus());
    }

    /** The names the participants list shows, laid out. */
    static List<String> titles(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(com.belrazo.binder.R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    boolean audited(String action, String text) {
        for (com.google.gson.JsonObject entry : session.gateway.audits) {
            if (action.equals(entry.get("actionid").getAsString()) && entry.get("body").getAsString().contains(text)) {
                return true;
            }
        }
        return false;
    }
}
