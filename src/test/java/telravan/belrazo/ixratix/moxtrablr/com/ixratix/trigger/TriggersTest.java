package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrazo.mepsdk.common.BlankFilterActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPTimelineInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/**
 * The triggers tab lists the user's triggers from the gateway, and marking one complete updates it there;
 * its filter narrows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TriggersTest {
    AppSession session;
    GatewayStandIn.User user;
    ActivityController<MEPMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        user = session.gateway.addUser("triggers-" + UUID.randomUUID() + "@example.org", "secret1", "Tia", "Gu",
                "ACL-FUN-159", "ACL-FUN-160", "ACL-FUN-161");
        assertNull(session.signIn(user.username, "secret1").error);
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
    public void triggerIsListedAndMarkedComplete() throws Exception {
        String id = session.gateway.addTrigger(user, "Birthday", "Zoe Park");
        TriggerListFragment triggers = openTriggers();
        AppSession.await(() -> triggers.adapter.getItemCount() > 0);

        // A date row, then the trigger.
        assertEquals(2, triggers.adapter.getItemCount());
        assertEquals("Birthday", triggers.adapter.items.get(1).getTrigger_name());
        // The trigger's row as the list binds it; its swipe action marks it complete.
        TriggerItemViewHolder row = boundRow(triggers, 1);
        row.actionMarkComplete.performClick();
        AppSession.await(() -> "Completed".equals(user.triggers.get(id).get("status").getAsString()));
        assertEquals("Completed", user.triggers.get(id).get("status").getAsString());
    }

    @Test
    public void aUserWhoMayNotFollowUpStillMarksATriggerComplete() throws Exception {
        session.signOut();
        GatewayStandIn.User clerk = session.gateway.addUser("clerk-" + UUID.randomUUID() + "@example.org", "secret1", "Cai", "Ro",
                "ACL-FUN-159", "ACL-FUN-161");
        assertNull(session.signIn(clerk.username, "secret1").error);
        String id = session.gateway.addTrigger(clerk, "Birthday", "Zoe Park");
        TriggerListFragment triggers = openTriggers();
        AppSession.await(() -> triggers.adapter.getItemCount() > 0);

        TriggerItemViewHolder row = boundRow(triggers, 1);
        row.actionMarkComplete.performClick();
        AppSession.await(() -> "Completed".equals(clerk.triggers.get(id).get("status").getAsString()));
        assertEquals("Completed", clerk.triggers.get(id).get("status").getAsString());
    }

    @Test
    public void triggerWithoutAPictureIsListedWithTheDefaultIcon() throws Exception {
        user.triggers.get(session.gateway.addTrigger(user, "Birthday", "Zoe Park")).addProperty("trigger_image_url", "");
        TriggerListFragment triggers = openTriggers();
        AppSession.await(() -> triggers.adapter.getItemCount() > 0);

        TriggerItemViewHolder row = boundRow(triggers, 1);
        assertEquals("Birthday", row.triggerEvent.getText().toString());
        assertNotNull(row.triggerIcon.getDrawable());
    }

    @Test
    public void filterOffersTheEventTypesAndADateRangeListsOnlyItsTriggers() throws Exception {
        long now = System.currentTimeMillis();
        session.gateway.addTrigger(user, "Anniversary", "Zoe Park", now);
        user.triggers.get(session.gateway.addTrigger(user, "Deposit maturity", "Max Roe", now - 6 * 86_400_000L))
                .addProperty("status", "Completed");
        session.gateway.addTrigger(user, "Birthday", "Ida Lin", now + 10 * 86_400_000L);
        TriggerListFragment triggers = openTriggers();
        AppSession.await(() -> triggers.adapter.getItemCount() == 6);

        triggers.filterIcon.performClick();
        // The filter page, as the list starts it for its result (past the home's own, such as its permissions request).
        ShadowActivity home = shadowOf(triggers.getActivity());
        Intent ask;
        do {
            AppSession.await(() -> home.peekNextStartedActivityForResult() != null);
            ask = home.getNextStartedActivityForResult().intent;
        } while (!ask.hasExtra("extra_view_type"));
        // a device starts it only as a declared screen
        assertNotNull(triggers.getActivity().getPackageManager().resolveActivity(ask, 0));
        BlankFilterActivity page = Robolectric.buildActivity(BlankFilterActivity.class, ask).setup().get();
        TriggerFilterFragment filter = (TriggerFilterFragment) page.filterFragment;
        List<String> types = new ArrayList<>();
        for (int i = 0; i < filter.eventTypeContainer.getChildCount(); i++) {
            types.add(((CheckBox) filter.eventTypeContainer.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("Anniversary", "Birthday", "Deposit maturity"), types);

        // Two event types and all statuses (one status on at a time), a week back (a past start the organisation
        // allows) to today.
        filter.eventTypeContainer.getChildAt(1).performClick();
        filter.eventTypeContainer.getChildAt(2).performClick();
        filter.statusAllButton.performClick();
        assertFalse(filter.statusOpenButton.isChecked());
        pick(filter, filter.startDateView, -7);
        pick(filter, filter.endDateView, 0);
        page.btnApply.performClick();
        AppSession.await(() -> page.isFinishing());
        home.receiveResult(ask, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < triggers.adapter.getItemCount(); i++) {
            listed.add(triggers.adapter.items.get(i).getTrigger_name());
        }
        // Under its day's row: the completed one of those types in the range.
        assertEquals(java.util.Arrays.asList(null, "Deposit maturity"), listed);
    }

    /** The triggers tab of the home, as the timeline opens it. */
    TriggerListFragment openTriggers() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MEPTimelineInteractorImpl().showTimeline(host);
        controller = Robolectric.buildActivity(MEPMainActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MEPMainActivity home = controller.get();
        home.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return (TriggerListFragment) home.currentFragment;
    }

    /** The list's row at this position, as the list binds it. */
    static TriggerItemViewHolder boundRow(TriggerListFragment triggers, int position) {
        TriggerItemViewHolder row = (TriggerItemViewHolder) triggers.adapter.createViewHolder(triggers.recyclerView,
                triggers.adapter.getItemViewType(position));
        triggers.adapter.bindViewHolder(row, position);
        return row;
    }

    /** Taps a date of the filter, in its picker the day so many days from today (one it offers), then OK. */
    static void pick(TriggerFilterFragment filter, TextView date, int days) {
        date.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) filter.getParentFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        assertFalse(picker.isOutOfRange(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    }
}
