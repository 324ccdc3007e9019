package com.sc.next.android.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.events.GlobalEventBus;
import app.secure.StringLookup;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.sc.next.android.MainActivity;
import com.sc.next.android.jshandler.PushManagerActionsKt;
import com.sc.next.android.pushNotification.data.entities.NotificationTopic;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import setup.SecureWebViewSetup;

/**
 * Push: the messaging service as Android creates it receives a message and shows its
 * notification; tapping it hands the message's link to the running main activity, which asks the
 * page to open it; a new token is saved where the page's push bridge reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    /**
     * The shield's hidden strings the job needs under the stand-in: the initializer prefix (640)
     * empty, the service name the push service asks for (1861) the platform's notification service,
     * the prefix of a data value holding JSON (1866), and the extra the link travels under (1851)
     * the one the notification intent handler reads.
     */
    private static final String[][] SETTINGS = {
            {"640", ""}, {"1861", Context.NOTIFICATION_SERVICE}, {"1866", "{"}, {"1851", "deeplink"}};

    @BeforeClass
    public static void settings() {
        for (String[] setting : SETTINGS) {
            System.setProperty("shield.lookup." + setting[0], setting[1]);
        }
        freshProcess();
    }

    @AfterClass
    public static void clearSettings() {
        for (String[] setting : SETTINGS) {
            System.clearProperty("shield.lookup." + setting[0]);
        }
        freshProcess();
    }

    @After
    public void endProcess() {
        freshProcess();
    }

    /** What a process keeps from an earlier start (Robolectric keeps statics between test classes). */
    private static void freshProcess() {
        GlobalContext.INSTANCE.stopKoin();
        SecureWebViewSetup.invalidate();
    }

    @Test
    public void aMessageIsShownAndItsTapOpensItsLink() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        List<Object> navigations = new CopyOnWriteArrayList<>();
        GlobalEventBus.instance.register("navigationRequest", navigations::add);

        FCMPushNotificationService service = Robolectric.buildService(FCMPushNotificationService.class).create().get();
        String link = "exampleapp://landing/accounts/statement";
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.test")
                .addData("priority", "high")
                .addData("message", "Your <b>salary</b> is in")
                .addData("image", "")
                .addData("notId", "7")
                .addData("scdata", "{\"topic\":\"" + NotificationTopic.BANKING.getValue()
                        + "\",\"title\":\"Account\",\"notificationId\":\"n-7\","
                        + "\"payload\":{\"richPrimaryCTAURL\":\"" + link + "\"}}")
                .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = Shadows.shadowOf(manager).getNotification(7);
        assertNotNull(shown);
        assertEquals("Account", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your salary is in", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent tapped = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        main.newIntent(tapped);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(Collections.singletonList(link)), navigations);
        main.pause().stop().destroy();
    }

    @Test
    public void aChannelTheUserTurnedOffShowsNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // the channel of every topic but marketing, as the user left it
        String channel = StringLookup.lookup(1846);
        manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_NONE));

        FCMPushNotificationService service = Robolectric.buildService(FCMPushNotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.test")
                .addData("priority", "high")
                .addData("message", "Your salary is in")
                .addData("image", "")
                .addData("notId", "8")
                .addData("scdata", "{\"topic\":\"" + NotificationTopic.BANKING.getValue() + "\",\"title\":\"Account\"}")
                .build());
        assertTrue(Shadows.shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void theMessagingComponentAndItsReceiverAreThereOnceTheAppStarted() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // the messaging library's registrar, found through its discovery service, and the receiver a push arrives at
        assertNotNull(FirebaseMessaging.getInstance());
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(app.getPackageManager().queryBroadcastReceivers(
                new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()), 0).isEmpty());
    }

    @Test
    public void aNewTokenIsSavedForThePage() throws Exception {
        // the device's keystore, which keeps the token store's key (the host has none)
        keystore.AndroidKeyStoreStandIn.install();
        Robolectric.buildActivity(MainActivity.class).setup();
        FCMPushNotificationService service = Robolectric.buildService(FCMPushNotificationService.class).create().get();
        service.onNewToken("fcm-token-1");
        PushManager pushManager = PushManager.sharedLazy.getValue();
        String saved = null;
        for (int i = 0; i < 100 && !"fcm-token-1".equals(saved); i++) {
            Thread.sleep(50);
            saved = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> PushManagerActionsKt.fetchToken(pushManager, continuation));
        }
        assertEquals("fcm-token-1", saved);
    }
}
