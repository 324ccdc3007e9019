package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPTimelineInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/** The triggers tab lists the user's triggers from the gateway, and marking one complete updates it there. */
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
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MEPTimelineInteractorImpl().showTimeline(host);
        controller = Robolectric.buildActivity(MEPMainActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MEPMainActivity home = controller.get();
        home.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        TriggerListFragment triggers = (TriggerListFragment) home.currentFragment;
        AppSession.await(() -> triggers.adapter.getItemCount() > 0);

        // A date row, then the trigger.
        assertEquals(2, triggers.adapter.getItemCount());
        assertEquals("Birthday", triggers.adapter.items.get(1).getTrigger_name());
        // The trigger's row as the list binds it; its swipe action marks it complete.
        TriggerItemViewHolder row = (TriggerItemViewHolder) triggers.adapter.createViewHolder(triggers.recyclerView,
                triggers.adapter.getItemViewType(1));
        triggers.adapter.bindViewHolder(row, 1);
        row.actionMarkComplete.performClick();
        AppSession.await(() -> "Completed".equals(user.triggers.get(id).get("status").getAsString()));
        assertEquals("Completed", user.triggers.get(id).get("status").getAsString());
    }
}
