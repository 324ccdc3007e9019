package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/** Presence: the user's own status goes to the gateway; colleagues' statuses come back through the status poll. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresenceTest {
    AppSession session;
    GatewayStandIn.User me;
    GatewayStandIn.User colleague;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        colleague = session.gateway.addUser("col-" + UUID.randomUUID() + "@example.org", "pw", "Cal", "Moss");
        me = session.gateway.addUser("me-" + UUID.randomUUID() + "@example.org", "secret1", "Mia", "Ho");
        assertNull(session.signIn(me.username, "secret1").error);
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
    }

    @After
    public void tearDown() throws Exception {
        session.signOut();
        session.close();
    }

    @Test
    public void ownStatusIsSentAndColleaguesStatusIsPolled() throws Exception {
        // As a meeting screen does when the user joins: Busy.
        Intent busy = new Intent(session.app, UserStatusUpdateService.class).putExtra("user_status", "Busy");
        Robolectric.buildService(UserStatusUpdateService.class, busy).create().get().onHandleIntent(busy);
        AppSession.await(() -> "Busy".equals(me.status));
        assertEquals("Busy", me.status);

        colleague.status = "Out-Of-Office";
        ServiceController<UserStatusUpdateHandlerService> poll = Robolectric.buildService(UserStatusUpdateHandlerService.class,
                new Intent(session.app, UserStatusUpdateHandlerService.class).putExtra("service_action", true)).create().startCommand(0, 1);
        AppSession.await(() -> "Out-Of-Office".equals(status(colleague)));
        assertEquals("Out-Of-Office", status(colleague));
        poll.destroy();
    }

    String status(GatewayStandIn.User user) {
        return new EmployeeRepository().loadEmployee(user.uniqueId).getAvail_status_name();
    }
}
