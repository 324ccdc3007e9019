package com.belrazo.binder.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    @Test
    public void aRegisteredServiceClassTakesThePush() {
        Application app = RuntimeEnvironment.getApplication();
        MXPushBaseIntentService.setPushIntentServiceClassName("com.example.PushService");

        new MXPushBroadcastReceiver().onReceive(app, new Intent(MXPushBaseIntentService.INTENT_FROM_BELRAZO_PUSH_MESSAGE));

        assertEquals("com.example.PushService", shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
