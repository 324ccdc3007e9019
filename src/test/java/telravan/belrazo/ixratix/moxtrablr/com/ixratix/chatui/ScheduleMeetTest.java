package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.meet.model.Meet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ScheduleRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.ContactViewHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.MeetViewHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.ScheduleMeetAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPTimelineInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.InternalContactsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduledMeetContacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/**
 * Scheduling a call with a colleague on the app's form: it is the user's meet on the chat server, listed
 * under upcoming meetings, its details show its invitees and a changed name is saved, an invitee removed there
 * is gone when the meet is read again, a colleague invited on saving it reads it back, and its host's delete on the date view deletes it; a call made on the
 * call form starts a meet with the colleagues picked on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleMeetTest {
    AppSession session;
    GatewayStandIn.User colleague;
    final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        colleague = session.gateway.addUser("inv-" + UUID.randomUUID() + "@example.org", "pw", "Ina", "Voss");
        String me = "host-" + UUID.randomUUID() + "@example.org";
        // the calendar tab, and changing and deleting scheduled calls
        session.gateway.addUser(me, "secret1", "Hal", "Ek", "ACL-FUN-43", "ACL-FUN-24", "ACL-FUN-25");
        assertNull(session.signIn(me, "secret1").error);
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        session.signOut();
        session.close();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Schedules a call with the colleague on the app's form; returns its session key as kept locally. */
    String schedule(String topic) throws Exception {
        Bundle data = new Bundle();
        data.putSerializable("addedContacts", new ArrayList<>(List.of(colleague.uniqueId)));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MepNavigator.navigatorToActivity(host, data, MepNavigator.CREATE_SCHEDULE_MEET);
        MEPEmptyFragmentActivity screen = open(MEPEmptyFragmentActivity.class, shadowOf(host).getNextStartedActivity());
        ScheduleMeetFragment2 form = (ScheduleMeetFragment2) screen.fragment;
        AppSession.await(() -> form.contactAdapter != null);
        assertEquals(1, form.contactAdapter.getCount());

        ((EditText) screen.findViewById(R.id.input_name)).setText(topic);
        form.toolbar.findViewById(R.id.btn_right).performClick();
        AppSession.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        try (Cursor row = new SecureDatabase(session.app).query("select session_key from SCHEDULE_MEETS where topic = ?", topic)) {
            assertTrue(row.moveToFirst());
            return row.getString(0);
        }
    }

    /** The upcoming meetings' row of a topic, laid out, or null while not listed. */
    static MeetViewHolder row(UpcomingMeetingsFragment upcoming, String topic) {
        return row(upcoming.adapter, upcoming.recyclerView, topic);
    }

    /** A meetings list's row of a topic, laid out, or null while not listed. */
    static MeetViewHolder row(ScheduleMeetAdapter adapter, RecyclerView rows, String topic) {
        for (int i = 0; adapter != null && adapter.items != null && i < adapter.items.size(); i++) {
            if (topic.equals(((ScheduleMeetModel) adapter.items.get(i)).getTopic())) {
                rows.scrollToPosition(i);
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rows.layout(0, 0, 1080, 1920);
                return (MeetViewHolder) rows.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    /** Opens the home's calendar tab. */
    CalendarFragment openCalendar() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MEPTimelineInteractorImpl().showTimeline(host);
        MEPMainActivity home = open(MEPMainActivity.class, shadowOf(host).getNextStartedActivity());
        for (int i = 0; i < home.tabLayout.getTabCount(); i++) {
            if ("calendar".equals(home.tabLayout.getTabAt(i).getTag())) {
                home.tabLayout.getTabAt(i).select();
            }
        }
        AppSession.await(() -> home.currentFragment instanceof CalendarFragment);
        return (CalendarFragment) home.currentFragment;
    }

    /** Opens the home's calendar tab and taps the upcoming meeting of a topic; returns its details screen. */
    ScheduleDetailFragment openDetails(String topic) throws Exception {
        CalendarFragment calendar = openCalendar();
        UpcomingMeetingsFragment upcoming = (UpcomingMeetingsFragment) calendar.fragments[0];
        AppSession.await(() -> row(upcoming, topic) != null);
        row(upcoming, topic).contentView.performClick();
        Intent details = shadowOf(calendar.getActivity()).getNextStartedActivity();
        EmptyContainerActivity screen = open(EmptyContainerActivity.class, details);
        ScheduleDetailFragment detail = (ScheduleDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.root_view);
        AppSession.await(() -> detail.contactsAdapter != null);
        return detail;
    }

    @Test
    public void scheduledCallIsListedUnderUpcomingMeetingsAndItsDetailsShowItsInvitee() throws Exception {
        schedule("Quarterly review");
        ScheduleDetailFragment detail = openDetails("Quarterly review");

        assertEquals("Quarterly review", detail.nameInput.getText().toString());
        List<String> invited = new ArrayList<>();
        for (int i = 0; i < detail.contactsAdapter.getCount(); i++) {
            invited.add(((ScheduledMeetContacts) detail.contactsAdapter.getItem(i)).getUnique_id());
        }
        assertTrue(invited.toString(), invited.contains(colleague.uniqueId));
    }

    @Test
    public void scheduledCallsCalendarEventGetsAReminder() throws Exception {
        String key = schedule("One to one");
        int event = new ScheduleRepository().getCalendarId(key);
        List<Integer> reminded = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : shadowOf(session.app.getContentResolver()).getInsertStatements()) {
            if (CalendarContract.Reminders.CONTENT_URI.equals(insert.getUri())) {
                reminded.add(insert.getContentValues().getAsInteger(CalendarContract.Reminders.EVENT_ID));
            }
        }
        assertEquals(List.of(event), reminded);
    }

    @Test
    public void aScheduledCallKeepsItsInviteeCount() throws Exception {
        String key = schedule("Head count");
        try (Cursor row = new SecureDatabase(session.app).query("select total_invitees from SCHEDULE_MEETS where session_key = ?", key)) {
            assertTrue(row.moveToFirst());
            // the host and the colleague
            assertEquals(2, row.getInt(0));
        }
    }

    /** A calendar that takes no events, as without the calendar permission. */
    public static final class RefusingCalendar extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { throw new SecurityException("no calendar permission"); }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void aCallWhoseCalendarEventIsRefusedHoldsNoOtherCallsEvent() throws Exception {
        assertTrue(new ScheduleRepository().getCalendarId(schedule("Kickoff")) > 0);
        Robolectric.setupContentProvider(RefusingCalendar.class, "com.android.calendar");
        assertEquals(0, new ScheduleRepository().getCalendarId(schedule("Follow-up")));
    }

    @Test
    public void aChangedNameSavedOnTheDetailsIsTheMeetsName() throws Exception {
        String key = schedule("Budget");
        ScheduleDetailFragment detail = openDetails("Budget");
        detail.modifyButton.performClick();
        detail.nameInput.setText("Budget 2027");
        detail.statusButton.performClick();
        AppSession.await(() -> detail.getActivity().isFinishing());
        assertTrue(detail.getActivity().isFinishing());

        AppSession.Result<List<Meet>> meets = new AppSession.Result<>();
        ChatClient.getClientDelegate().createMeetRepo().fetchMeets(meets);
        AppSession.await(meets::done);
        List<String> topics = new ArrayList<>();
        for (Meet meet : (List<Meet>) meets.values.get(0)) {
            if (key.equals(meet.getID())) {
                topics.add(meet.getTopic());
            }
        }
        assertEquals(List.of("Budget 2027"), topics);
    }

    List<String> invitees(ScheduleDetailFragment detail) {
        List<String> invited = new ArrayList<>();
        for (int i = 0; i < detail.contactsAdapter.getCount(); i++) {
            invited.add(((ScheduledMeetContacts) detail.contactsAdapter.getItem(i)).getUnique_id());
        }
        return invited;
    }

    @Test
    public void inviteeRemovedOnTheDetailsIsNotReadBack() throws Exception {
        String key = schedule("Standup");
        ScheduleDetailFragment detail = openDetails("Standup");
        AppSession.await(() -> invitees(detail).contains(colleague.uniqueId));
        // The invitee's row, then "remove" on its menu.
        View invitee = detail.contactsAdapter.getView(invitees(detail).indexOf(colleague.uniqueId), null, detail.listView);
        ((ContactViewHolder) invitee.getTag()).outView.performClick();
        ListView menu = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItemId(i) == 1102) {
                menu.performItemClick(null, i, 1102);
            }
        }

        // Once removed, the details read the meet again from the gateway: the invitee is no longer among its members.
        List<String> requests = session.gateway.requests;
        BooleanSupplier readAgain = () -> requests.lastIndexOf("POST core/meets/removeuser") >= 0
                && requests.lastIndexOf("POST core/meets/removeuser") < requests.lastIndexOf("GET core/meets/" + key);
        AppSession.await(() -> readAgain.getAsBoolean() && !invitees(detail).contains(colleague.uniqueId));
        assertTrue(requests.toString(), readAgain.getAsBoolean());
        assertFalse(invitees(detail).toString(), invitees(detail).contains(colleague.uniqueId));
    }

    @Test
    public void callSavedWithAColleagueInvitedReadsBack() throws Exception {
        GatewayStandIn.User other = session.gateway.addUser("add-" + UUID.randomUUID() + "@example.org", "pw", "Lea", "Holm");
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
        String key = schedule("Planning");
        ScheduleDetailFragment detail = openDetails("Planning");
        // Modify, invite a colleague, Save.
        detail.modifyButton.performClick();
        detail.inviteLayout.performClick();
        screens.add(AppSession.pickContact(detail.getActivity(), other.uniqueId));
        AppSession.await(() -> invitees(detail).contains(other.uniqueId));
        detail.statusButton.performClick();

        // Once invited, the call is read back by its key and the details close.
        AppSession.await(() -> detail.getActivity().isFinishing());
        List<String> requests = session.gateway.requests;
        int invited = requests.indexOf("POST core/meets/inviteuser");
        assertTrue(requests.toString(), invited >= 0 && invited < requests.lastIndexOf("GET meets/" + key));
        assertTrue(detail.getActivity().isFinishing());
    }

    @Test
    public void scheduledCallDeletedOnTheDateViewIsGoneFromTheChatServer() throws Exception {
        String key = schedule("Retro");
        // The calendar's date view (today's calls), the host's delete on the call's row.
        CalendarFragment calendar = openCalendar();
        calendar.radioGroup.check(R.id.dateview_radio);
        ScheduleFragment dates = (ScheduleFragment) calendar.fragments[1];
        AppSession.await(() -> row(dates.adapter, dates.recyclerView, "Retro") != null);
        row(dates.adapter, dates.recyclerView, "Retro").cancelView.performClick();
        AppSession.await(() -> session.gateway.audits.stream().anyMatch(entry -> "SCHEDULE_CALL_DELETED".equals(
                entry.get("actionid").getAsString()) && entry.get("body").getAsString().contains(key)));

        // Read again from the chat server, the user's meets no longer have it (none left: no list).
        AppSession.Result<List<Meet>> meets = new AppSession.Result<>();
        ChatClient.getClientDelegate().createMeetRepo().fetchMeets(meets);
        AppSession.await(meets::done);
        List<String> keys = new ArrayList<>();
        for (Object meet : meets.values.get(0) instanceof List ? (List<?>) meets.values.get(0) : List.of()) {
            keys.add(((Meet) meet).getID());
        }
        assertFalse(keys.contains(key));
    }

    @Test
    public void callMadeOnTheCallFormStartsAMeetWithThePickedColleagues() throws Exception {
        GatewayStandIn.User busy = session.gateway.addUser("busy-" + UUID.randomUUID() + "@example.org", "pw", "Bo", "Dane");
        busy.status = "Busy";
        GatewayStandIn.User other = session.gateway.addUser("oth-" + UUID.randomUUID() + "@example.org", "pw", "Cy", "Moss");
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
        // The calendar's + menu, "call", opens the form with no one picked yet.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyContainerActivity.launch(host, null, MeetCreateFragment.class.getName());
        ActivityController<EmptyContainerActivity> call = Robolectric.buildActivity(EmptyContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        MeetCreateFragment form = (MeetCreateFragment) call.get().getSupportFragmentManager().findFragmentById(R.id.root_view);
        // Participants come back from the picker.
        form.onActivityResult(1001, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedContacts",
                new ArrayList<>(List.of(colleague.uniqueId, busy.uniqueId, other.uniqueId))));
        AppSession.await(() -> form.peopleAdapter != null && form.peopleAdapter.getCount() == 3);

        // The available colleagues come picked; the busy one can't be picked (rows sit between dividers).
        for (int i = 0; i < form.peopleAdapter.getCount(); i++) {
            if (busy.uniqueId.equals(((BinderPeople) form.peopleAdapter.getItem(i)).getUniqueID())) {
                form.listView.getChildAt(2 * i).performClick();
                assertFalse(((BinderPeople) form.peopleAdapter.getItem(i)).isSelected());
            }
        }
        form.nameInput.setText("Quick sync");
        form.toolbar.findViewById(R.id.btn_right).performClick();

        Intent started = shadowOf(call.get()).getNextStartedActivity();
        assertEquals(MeetRedirectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Quick sync", started.getStringExtra("topic"));
        List<String> called = started.getStringArrayListExtra("userStringList");
        assertEquals(2, called.size());
        assertTrue(called.toString(), called.containsAll(List.of(colleague.uniqueId, other.uniqueId)));
        call.destroy();
    }

    @Test
    public void colleaguesPickedOnTwoOpeningsOfTheCallFormsPickerBothStartTheCall() throws Exception {
        GatewayStandIn.User other = session.gateway.addUser("two-" + UUID.randomUUID() + "@example.org", "pw", "Omar", "Said");
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyContainerActivity.launch(host, null, MeetCreateFragment.class.getName());
        EmptyContainerActivity call = open(EmptyContainerActivity.class, shadowOf(host).getNextStartedActivity());
        MeetCreateFragment form = (MeetCreateFragment) call.getSupportFragmentManager().findFragmentById(R.id.root_view);
        // The participants row opens the picker twice, one colleague picked each time.
        for (GatewayStandIn.User picked : List.of(colleague, other)) {
            int before = form.peopleAdapter == null ? 0 : form.peopleAdapter.getCount();
            form.getView().findViewById(R.id.inviteRelativeLayout).performClick();
            screens.add(AppSession.pickContact(call, picked.uniqueId));
            AppSession.await(() -> form.peopleAdapter != null && form.peopleAdapter.getCount() > before);
        }
        assertEquals(2, form.peopleAdapter.getCount());

        form.toolbar.findViewById(R.id.btn_right).performClick();
        List<String> called = shadowOf(call).getNextStartedActivity().getStringArrayListExtra("userStringList");
        assertEquals(2, called.size());
        assertTrue(called.toString(), called.containsAll(List.of(colleague.uniqueId, other.uniqueId)));
    }
}
