package com.belrazo.binder.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MXPushBroadcastReceiverTest {

    @After
    public void tearDown() {
        MXPushBaseIntentService.setPushIntentServiceClassName(null);
    }

    @Test
    public void pushBroadcastGoesToThePushIntentServiceOfThisApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(MXPushBaseIntentService.INTENT_FROM_BELRAZO_PUSH_MESSAGE).putExtra("board_id", "B1");

        new MXPushBroadcastReceiver().onReceive(app, push);

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(app.getPackageName(), started.getComponent().getPackageName());
        assertEquals(app.getPackageName() + ".MXPushIntentService", started.getComponent().getClassName());
        assertEquals(MXPushBaseIntentService.INTENT_FROM_BELRAZO_PUSH_MESSAGE, started.getAction());
        assertEquals("B1", started.getStringExtra("board_id"));
    }

    /** An app's push service, as the SDK's users extend it: it keeps what its handler is given. */
    public static class AppPushService extends MXPushBaseIntentService {
        final List<Object> handled = new ArrayList<>();

        @Override
        public void handlePushMessage(Context context, Intent intent) {
            handled.add(context);
            handled.add(intent.getStringExtra("board_id"));
        }
    }

    @Test
    public void thePushServicesHandlerIsGivenThePushAndAContext() {
        AppPushService service = Robolectric.buildService(AppPushService.class).create().get();

        service.onHandleIntent(new Intent(MXPushBaseIntentService.INTENT_FROM_BELRAZO_PUSH_MESSAGE).putExtra("board_id", "B1"));

        assertEquals(List.of(RuntimeEnvironment.getApplication(), "B1"), service.handled);
    }

    @Test
    public void aRegisteredServiceClassTakesThePush() {
        Application app = RuntimeEnvironment.getApplication();
        MXPushBaseIntentService.setPushIntentServiceClassName("com.example.PushService");

        new MXPushBroadcastReceiver().onReceive(app, new Intent(MXPushBaseIntentService.INTENT_FROM_BELRAZO_PUSH_MESSAGE));

        assertEquals("com.example.PushService", shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
