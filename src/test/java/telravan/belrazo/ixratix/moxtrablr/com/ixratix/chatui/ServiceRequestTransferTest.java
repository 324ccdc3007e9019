package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PoolUsersResponse;

/** A service request is transferred to a colleague picked from its pool. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceRequestTransferTest {
    AppSession session;
    ActivityController<MEPEmptyFragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        String user = "sr-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(user, "secret1", "Sam", "Ra");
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

    @Test
    public void requestGoesToThePickedColleague() throws Exception {
        BinderConfigResponse.DataBean.ServiceRequestDetailsDTO request = new BinderConfigResponse.DataBean.ServiceRequestDetailsDTO();
        request.setRequestId("SR-42");
        request.setCustomerName("Zoe Park");
        EmployeeModel colleague = new EmployeeModel();
        colleague.setUnique_id("rm-7");
        colleague.setFirst_name("Ravi");
        colleague.setFull_name("Ravi Mehta");
        PoolUsersResponse.DataDTO pool = new PoolUsersResponse.DataDTO();
        pool.setEmployees(List.of(colleague));

        Intent intent = new Intent(session.app, MEPEmptyFragmentActivity.class);
        intent.putExtra("view", MepNavigator.TRANSFER_SR);
        intent.putExtra("extra_data", request);
        intent.putExtra("extra_data_2", pool);
        controller = Robolectric.buildActivity(MEPEmptyFragmentActivity.class, intent).setup();
        MEPEmptyFragmentActivity screen = controller.get();
        TransferSrFragment transfer = (TransferSrFragment) screen.fragment;

        // The contact picker hands back the chosen colleague's unique id.
        transfer.onActivityResult(8706, Activity.RESULT_OK, new Intent().putExtra("extra_data", "rm-7"));
        assertTrue(screen.findViewById(R.id.btn_transfer).isEnabled());
        screen.findViewById(R.id.btn_transfer).performClick();
        AppSession.await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("rm-7", session.gateway.transfers.get("SR-42").get("rm_unique_id").getAsString());
    }
}
