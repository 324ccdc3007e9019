package telravan.belrazo.ixratix.moxtrablr.com.ixratix.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.isdk.core.MxBinderSdkCoreWrapper;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPNotificationActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;

/** Push: device registration with the chat server, and a chat notification (payload or tapped) opening its chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushJobsTest {
    AppSession session;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        String user = "push-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(user, "secret1", "Pia", "Nur");
        assertNull(session.signIn(user, "secret1").error);
    }

    @After
    public void tearDown() throws Exception {
        session.signOut();
        session.close();
    }

    @Test
    public void setupPNSRegistersTheDeviceWithTheChatServer() {
        shadowOf(session.app).clearStartedServices();
        new MEPMyProfileInteractorImpl(session.app).setupPNS();
        Intent started = shadowOf(session.app).getNextStartedService();
        assertEquals(GcmRegistrationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GcmRegistrationService.class, started).create().get().onHandleIntent(started);

        String token = PreferenceManager.getUniqueId(session.app);
        assertNotNull(token);
        assertEquals(token, new MxBinderSdkCoreWrapper()
                .getPropertyStringValue(SdkFactory.getBinderSdk().getUserId(), "", "device_token"));
    }

    @Test
    public void chatNotificationOpensItsChat() throws Exception {
        String topic = "Push " + UUID.randomUUID();
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat(topic, created);
        AppSession.await(created::done);
        Chat chat = (Chat) created.values.get(0);

        String payload = URLEncoder.encode("{\"category\":\"message\",\"binder_id\":\"" + chat.getId()
                + "\",\"feed_id\":\"7\"}", StandardCharsets.UTF_8);
        // The host hands the tapped notification's payload over from its screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppSession.Result<Boolean> handled = new AppSession.Result<>();
        MEPNotificationHelper.handleRemoteNotification(host, payload, handled);

        assertEquals(true, handled.values.get(0));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MEPChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(chat.getId(), ((Chat) opened.getParcelableExtra("chat")).getId());
        assertEquals("7", opened.getStringExtra("feedId"));

        AppSession.Result<Boolean> refused = new AppSession.Result<>();
        MEPNotificationHelper.handleRemoteNotification(host,
                URLEncoder.encode("{\"category\":\"message\"}", StandardCharsets.UTF_8), refused);
        assertEquals(Integer.valueOf(-1), refused.error);
    }

    @Test
    public void badgeNotificationIsReportedAsNotSupported() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppSession.Result<Boolean> handled = new AppSession.Result<>();
        MEPNotificationHelper.handleRemoteNotification(host,
                URLEncoder.encode("{\"category\":\"badge\"}", StandardCharsets.UTF_8), handled);
        assertEquals(Integer.valueOf(-1), handled.error);
    }

    @Test
    public void tappedChatNotificationOpensItsChatScreen() throws Exception {
        String topic = "Tap " + UUID.randomUUID();
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat(topic, created);
        AppSession.await(created::done);
        Chat chat = (Chat) created.values.get(0);

        // The push's extras, as the notification hands them to the app's notification screen.
        Intent tapped = new Intent(session.app, MEPNotificationActivity.class);
        tapped.putExtra("belrazo", "1");
        tapped.putExtra("action_loc_key", "BCM");
        tapped.putExtra("board_id", chat.getId());
        ActivityController<MEPNotificationActivity> controller =
                Robolectric.buildActivity(MEPNotificationActivity.class, tapped).setup();
        MEPNotificationActivity screen = controller.get();
        AppSession.await(screen::isFinishing);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MEPChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(chat.getId(), ((Chat) opened.getParcelableExtra("chat")).getId());
        controller.pause().stop().destroy();
    }

    @Test
    public void notificationScreenClosesOnAnIntentThatIsNoNotification() {
        ActivityController<MEPNotificationActivity> controller = Robolectric.buildActivity(MEPNotificationActivity.class,
                new Intent(session.app, MEPNotificationActivity.class)).setup();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void notificationScreenShowsOneSpinnerWhenTheUserComesBackToIt() {
        Intent tapped = new Intent(session.app, MEPNotificationActivity.class);
        tapped.putExtra("belrazo", "1");
        tapped.putExtra("action_loc_key", "BCM");
        tapped.putExtra("board_id", "unknown-" + UUID.randomUUID());
        ActivityController<MEPNotificationActivity> controller =
                Robolectric.buildActivity(MEPNotificationActivity.class, tapped).setup();
        controller.pause().stop().restart().resume();
        int spinners = 0;
        for (Fragment shown : controller.get().getSupportFragmentManager().getFragments()) {
            spinners += shown instanceof MEPNotificationActivity.ProgressDialogFragment ? 1 : 0;
        }
        assertEquals(1, spinners);
        controller.pause().stop().destroy();
    }
}
