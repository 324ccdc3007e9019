package com.belrazo.binder.ui.notification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.belrazo.util.Log;

/**
 * Base IntentService handles push message.
 * Extend this class to implement push message handling.
 */
public abstract class MXPushBaseIntentService extends IntentService {
    /**
     * Only intents with this action reach handlePushMessage. Any other action is ignored, but the
     * wake lock is still released.
     */
    public static final String INTENT_FROM_BELRAZO_PUSH_MESSAGE = "com.belrazo.push.intent.RECEIVE";
    public static final String PERMISSION_BELRAZO_PUSH_RECEIVE =
            "com.belrazo.push.permission.RECEIVE";
    public static final String PERMISSION_BELRAZO_PUSH_SEND =
            "com.belrazo.push.permission.SEND";

    /**
     * When null, MXPushBroadcastReceiver falls back to "<package>.MXPushIntentService".
     */
    public static String pushIntentServiceClassName = null;

    public static String getPushIntentServiceClassName() {
        return pushIntentServiceClassName;
    }

    public static void setPushIntentServiceClassName(String pushIntentServiceClassName) {
        MXPushBaseIntentService.pushIntentServiceClassName = pushIntentServiceClassName;
    }

    /**
     * Creates an IntentService. Invoked by your subclass's constructor.
     */
    public MXPushBaseIntentService() {
        // IntentService uses this name for its worker thread.
        super("PushIntentService");
    }

    /**
     * Final, so a subclass cannot bypass the finally block that releases the wake lock taken by
     * startWakefulService.
     */
    @Override
    public final void onHandleIntent(final Intent intent) {
        Log.i("MXPushBaseIntentService", "onHandleIntent called with intent:" + intent);
        Context context = getApplicationContext();
        String action = intent.getAction();
        try {
            if (INTENT_FROM_BELRAZO_PUSH_MESSAGE.equals(action)) {
                handlePushMessage(context, intent);
            }
        } finally {
            // release the wake lock taken by the broadcast receiver
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * Runs on the IntentService worker thread with the application context and the push intent.
     */
    public abstract void handlePushMessage(Context context, Intent intent);
}
