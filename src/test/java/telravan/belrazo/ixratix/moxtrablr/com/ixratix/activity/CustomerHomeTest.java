package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixratix.customer.home.HomeActivity;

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
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.CustomerHomeFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.CalendarFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;

/** The customer app's home (com.ixratix.customer.home.HomeActivity): the blocks the customer's rights allow, the calendar it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerHomeTest {
    AppSession session;
    ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        String user = "cus-" + UUID.randomUUID() + "@example.org";
        // calendar and services, not instructions
        session.gateway.addUser(user, "secret1", "Cal", "Ng", "ACL-CUS-3", "ACL-CUS-5");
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

    @Test
    public void customerHomeShowsItsBlocksAndOpensTheCalendar() throws Exception {
        shadowOf(session.app).clearNextStartedActivities();
        new MEPMyProfileInteractorImpl(session.app).showCustomerView();
        AppSession.await(() -> shadowOf(session.app).peekNextStartedActivity() != null);
        Intent started = shadowOf(session.app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(HomeActivity.class, started).setup();
        HomeActivity home = controller.get();

        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.root_view);
        assertTrue(shown instanceof CustomerHomeFragment);
        View view = shown.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.item01).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.item02).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.item03).getVisibility());

        view.findViewById(R.id.item01).findViewById(R.id.fab_icon).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.root_view) instanceof CalendarFragment);
    }
}
