package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.belrazo.sdk.ChatClient;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.meet.model.Meet;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.CalendarFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.TimelineFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.CallsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPTimelineInteractorImpl;

/** The home screen's tabs (timeline, triggers, contacts, calendar, profile), the calendar's two views, its unread badge and the timeline's meets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainTabsTest {
    AppSession session;
    ActivityController<MEPMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        String user = "tabs-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(user, "secret1", "Tom", "Ash",
                "ACL-FUN-159", "ACL-FUN-14", "ACL-FUN-43", "ACL-FUN-130");
        assertNull(session.signIn(user, "secret1").error);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        session.signOut();
        session.close();
    }

    MEPMainActivity openHome() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MEPTimelineInteractorImpl().showTimeline(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MEPMainActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(MEPMainActivity.class, started).setup();
        return controller.get();
    }

    @Test
    public void tabsFollowTheUsersRightsAndEachShowsItsScreen() throws Exception {
        String topic = "Tabs " + UUID.randomUUID();
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat(topic, created);
        AppSession.await(created::done);

        MEPMainActivity home = openHome();
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < home.tabLayout.getTabCount(); i++) {
            tags.add(home.tabLayout.getTabAt(i).getTag());
        }
        assertEquals(List.of("timeline", "triggers", "contacts", "calendar", "settings"), tags);
        // The timeline lists the user's chats.
        TimelineFragment timeline = (TimelineFragment) home.currentFragment;
        List<String> rows = new ArrayList<>();
        for (Object row : timeline.chatAdapter.sessions) {
            rows.add(((Session) row).chat.getTopic());
        }
        assertEquals(List.of(topic), rows);

        String[] screens = {"TimelineFragment", "TriggerListFragment", "ContactSelectListener", "CalendarFragment", "ProfileFragment"};
        for (int i = 0; i < screens.length; i++) {
            home.tabLayout.getTabAt(i).select();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(screens[i], home.currentFragment.getClass().getSimpleName());
            assertTrue(home.currentFragment.isVisible());
        }
    }

    @Test
    public void aNewUsersHomeOpensEmptyAndListsTheirFirstChat() throws Exception {
        MEPMainActivity home = openHome();
        TimelineFragment timeline = (TimelineFragment) home.currentFragment;
        assertEquals(View.VISIBLE, timeline.emptyView.getVisibility());
        assertEquals(View.GONE, timeline.swipeContainer.getVisibility());

        String topic = "First " + UUID.randomUUID();
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat(topic, created);
        AppSession.await(() -> created.done() && timeline.chatAdapter.getItemCount() == 1);
        assertEquals(topic, ((Session) timeline.chatAdapter.sessions.get(0)).chat.getTopic());
        assertEquals(View.VISIBLE, timeline.swipeContainer.getVisibility());
        assertEquals(View.GONE, timeline.emptyView.getVisibility());
    }

    @Test
    public void leavingTheOnlyChatTakesItsCountOffTheFilter() throws Exception {
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("Only " + UUID.randomUUID(), created);
        AppSession.await(created::done);
        MEPMainActivity home = openHome();
        TimelineFragment timeline = (TimelineFragment) home.currentFragment;
        String all = home.getString(R.string.filter_all);
        AppSession.await(() -> (all + "(1)").contentEquals(timeline.filterText.getText()));
        assertEquals(all + "(1)", timeline.filterText.getText().toString());

        AppSession.Result<Void> left = new AppSession.Result<>();
        timeline.chatRepo.deleteOrLeaveChat((Chat) created.values.get(0), left);
        AppSession.await(() -> left.done() && timeline.chatAdapter.getItemCount() == 0);
        assertEquals(0, timeline.chatAdapter.getItemCount());
        assertEquals(all, timeline.filterText.getText().toString());
    }

    @Test
    public void calendarsRadiosSwitchBetweenUpcomingMeetsAndTheDateView() {
        MEPMainActivity home = openHome();
        home.tabLayout.getTabAt(3).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CalendarFragment calendar = (CalendarFragment) home.currentFragment;
        assertTrue(calendar.fragments[0].isVisible());

        calendar.dateViewRadio.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(calendar.fragments[1].isVisible());
        assertFalse(calendar.fragments[0].isVisible());
        // tapping the checked radio again keeps the date view
        calendar.dateViewRadio.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(calendar.fragments[1].isVisible());

        calendar.upcomingRadio.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(calendar.fragments[0].isVisible());
        assertFalse(calendar.fragments[1].isVisible());
    }

    @Test
    public void unreadCountShowsOnTheBadge() {
        MEPMainActivity home = openHome();
        Intent count = new Intent("send-unread-message-count");
        count.putExtra("count", 7);
        LocalBroadcastManager.getInstance(home).sendBroadcast(count);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.tabBadgeCounter.getVisibility());
        assertEquals("7", home.tabBadgeCounter.getText().toString());

        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("send-unread-message-count"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, home.tabBadgeCounter.getVisibility());
    }

    @Test
    public void timelineListsTheUsersMeetsAndKeepsThemLocally() throws Exception {
        String topic = "Review " + UUID.randomUUID();
        List<UserBinder> scheduled = new ArrayList<>();
        long start = System.currentTimeMillis() + 3600_000L;
        new UserMeetsInteractorImpl().scheduleMeet(topic, start, start + 1800_000L, new Interactor.Callback<UserBinder>() {
            @Override
            public void onCompleted(UserBinder meet) {
                scheduled.add(meet);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        AppSession.await(() -> !scheduled.isEmpty());

        shadowOf(session.app).clearStartedServices();
        MEPMainActivity home = openHome();
        TimelineFragment timeline = (TimelineFragment) home.currentFragment;
        AppSession.await(() -> !timeline.meets.isEmpty());
        assertEquals(topic, ((Meet) timeline.meets.get(0)).getTopic());

        // The meets loaded are handed to the calls service, which keeps them in the local store.
        Intent calls;
        do {
            calls = shadowOf(session.app).getNextStartedService();
        } while (calls != null && !CallsService.class.getName().equals(calls.getComponent().getClassName()));
        assertNotNull(calls);
        Robolectric.buildService(CallsService.class, calls).create().get().onHandleIntent(calls);
        try (Cursor row = new SecureDatabase(session.app).query("select topic from SCHEDULE_MEETS where session_key = ?",
                ((Meet) timeline.meets.get(0)).getID())) {
            assertTrue(row.moveToFirst());
            assertEquals(topic, row.getString(0));
        }
    }
}
