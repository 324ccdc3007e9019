package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ixratix.customer.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.CustomerHomeFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.CalendarFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.ServiceRequestDetailsUpdateService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/**
 * The customer app's home (com.ixratix.customer.home.HomeActivity): the blocks the customer's rights allow, the calendar it
 * opens, the customer's relationships (a tap opening that chat) and its service requests' status, polled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerHomeTest {
    AppSession session;
    GatewayStandIn.User customer;
    GatewayStandIn.User manager;
    ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        String user = "cus-" + UUID.randomUUID() + "@example.org";
        // calendar and services, not instructions
        customer = session.gateway.addUser(user, "secret1", "Cal", "Ng", "ACL-CUS-3", "ACL-CUS-5", "ACL-CUS-1");
        // the customer's relationship manager, and a service request of theirs assigned to a colleague
        manager = session.gateway.addUser("rm-" + UUID.randomUUID() + "@example.org", "pw", "Rita", "Moss");
        GatewayStandIn.User agent = session.gateway.addUser("sr-" + UUID.randomUUID() + "@example.org", "pw", "Sam", "Ode");
        agent.status = "Busy";
        session.gateway.addRelationship(customer, manager, "B-rm");
        session.gateway.addRelationship(customer, agent, "B-sr").serviceRequestId = "SR-1";
        assertNull(session.signIn(user, "secret1").error);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The employee app's main screen, as a fresh process has it.
        Navigator.putActivity(Navigator.MEP_MAIN_ACTIVITY, MEPMainActivity.class);
        session.signOut();
        session.close();
    }

    CustomerHomeFragment openHome() throws Exception {
        shadowOf(session.app).clearNextStartedActivities();
        new MEPMyProfileInteractorImpl(session.app).showCustomerView();
        AppSession.await(() -> shadowOf(session.app).peekNextStartedActivity() != null);
        Intent started = shadowOf(session.app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(HomeActivity.class, started).setup();
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.root_view);
        assertTrue(shown instanceof CustomerHomeFragment);
        return (CustomerHomeFragment) shown;
    }

    /** The home's relationship rows, laid out; each row's name and status. */
    static List<String> rows(CustomerHomeFragment home) {
        home.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        home.listView.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < home.listView.getChildCount(); i++) {
            View row = home.listView.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + ": " + ((TextView) row.findViewById(R.id.tv_status)).getText());
        }
        return rows;
    }

    @Test
    public void customerHomeShowsItsBlocksAndOpensTheCalendar() throws Exception {
        CustomerHomeFragment shown = openHome();
        HomeActivity home = controller.get();
        View view = shown.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.item01).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.item02).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.item03).getVisibility());

        view.findViewById(R.id.item01).findViewById(R.id.fab_icon).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.root_view) instanceof CalendarFragment);
    }

    @Test
    public void customerHomeListsTheRelationshipsAndATapOpensThatChat() throws Exception {
        CustomerHomeFragment home = openHome();
        AppSession.await(() -> home.adapter.getCount() == 2);
        assertEquals(List.of("Rita Moss: Available", "Sam Ode: assigned"), rows(home));

        home.listView.getChildAt(0).findViewById(R.id.ib_chat).performClick();
        Intent chat = shadowOf(session.app).getNextStartedActivity();
        assertEquals(MEPChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("B-rm", chat.getStringExtra("binderid"));
        assertEquals(manager.uniqueId, chat.getStringExtra("rm_unique_id"));
    }

    @Test
    public void aServiceRequestsStatusIsPolledAndBroadcast() throws Exception {
        GatewayStandIn.User colleague = session.gateway.addUser("co-" + UUID.randomUUID() + "@example.org", "pw", "Lia", "Chen");
        shadowOf(session.app).clearStartedServices();
        CustomerHomeFragment home = openHome();
        Intent start;
        do {
            start = shadowOf(session.app).getNextStartedService();
        } while (start != null && !ServiceRequestDetailsUpdateService.class.getName().equals(start.getComponent().getClassName()));
        assertTrue(start.getBooleanExtra("service_request_details_update_action", false));
        AppSession.await(() -> rows(home).size() == 2);

        // The request is handed to a colleague; the service's poll brings the home the new assignee.
        JsonObject transfer = new JsonObject();
        transfer.addProperty("rm_unique_id", colleague.uniqueId);
        session.gateway.transfers.put("SR-1", transfer);
        ServiceController<ServiceRequestDetailsUpdateService> poll = Robolectric.buildService(ServiceRequestDetailsUpdateService.class, start).create().startCommand(0, 1);
        AppSession.await(() -> rows(home).contains("Lia Chen: assigned"));
        poll.destroy();
        assertEquals(List.of("Rita Moss: Available", "Lia Chen: assigned"), rows(home));
        assertTrue(session.gateway.requests.contains("GET servicerequest/binderStatus"));
    }
}
