package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/** Sign-in starts the employees sync, which keeps the organisation's colleagues for the pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmployeesSyncTest {
    AppSession session;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
    }

    @After
    public void tearDown() throws Exception {
        session.signOut();
        session.close();
    }

    @Test
    public void colleaguesAreSyncedToTheLocalStore() throws Exception {
        GatewayStandIn.User colleague = session.gateway.addUser("emp-" + UUID.randomUUID() + "@example.org", "pw", "Eve", "Stone");
        String me = "me-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(me, "secret1", "Max", "Lin");
        shadowOf(session.app).clearStartedServices();
        assertNull(session.signIn(me, "secret1").error);

        Intent sync = null;
        for (Intent started; (started = shadowOf(session.app).getNextStartedService()) != null; ) {
            if (InternalContactsService.class.getName().equals(started.getComponent().getClassName())) {
                sync = started;
            }
        }
        assertNotNull("sign-in starts the employees sync", sync);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);

        EmployeeModel synced = new EmployeeRepository().loadEmployee(colleague.uniqueId);
        assertNotNull(synced);
        assertEquals("Eve", synced.getFirst_name());
    }
}
