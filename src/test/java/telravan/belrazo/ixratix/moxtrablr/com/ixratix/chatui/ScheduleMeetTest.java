package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.InternalContactsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/** Scheduling a call with a colleague: the gateway holds it with its invitees, the local list keeps it; a call made on the call form starts a meet with the colleagues picked on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleMeetTest {
    AppSession session;
    GatewayStandIn.User colleague;
    ActivityController<MEPEmptyFragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        colleague = session.gateway.addUser("inv-" + UUID.randomUUID() + "@example.org", "pw", "Ina", "Voss");
        String me = "host-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(me, "secret1", "Hal", "Ek");
        assertNull(session.signIn(me, "secret1").error);
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        session.signOut();
        session.close();
    }

    @Test
    public void scheduledCallIsHeldWithItsInviteeAndListedLocally() throws Exception {
        Bundle data = new Bundle();
        data.putSerializable("addedContacts", new ArrayList<>(List.of(colleague.uniqueId)));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MepNavigator.navigatorToActivity(host, data, MepNavigator.CREATE_SCHEDULE_MEET);
        controller = Robolectric.buildActivity(MEPEmptyFragmentActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MEPEmptyFragmentActivity screen = controller.get();
        ScheduleMeetFragment2 form = (ScheduleMeetFragment2) screen.fragment;
        AppSession.await(() -> form.contactAdapter != null);
        assertEquals(1, form.contactAdapter.getCount());

        ((EditText) screen.findViewById(R.id.input_name)).setText("Quarterly review");
        form.toolbar.findViewById(R.id.btn_right).performClick();
        AppSession.await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(1, session.gateway.meets.size());
        JsonObject meet = session.gateway.meets.values().iterator().next();
        assertEquals("Quarterly review", meet.get("topic").getAsString());
        List<String> invited = new ArrayList<>();
        for (JsonElement invitee : meet.getAsJsonArray("invitees")) {
            invited.add(invitee.getAsJsonObject().get("unique_id").getAsString());
        }
        assertTrue(invited.toString(), invited.contains(colleague.uniqueId));
        try (Cursor row = new SecureDatabase(session.app).query("select topic from SCHEDULE_MEETS where session_key = ?",
                meet.get("session_key").getAsString())) {
            assertTrue(row.moveToFirst());
            assertEquals("Quarterly review", row.getString(0));
        }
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
}
