/*
 * Receives push broadcasts and forwards each one, under a wake lock, to the push intent service.
 * The service is the one named through MXPushBaseIntentService, or package.MXPushIntentService by
 * default; completeWakefulIntent in MXPushBaseIntentService.onHandleIntent releases the wake lock.
 */
package com.belrazo.binder.ui.notification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class MXPushBroadcastReceiver extends WakefulBroadcastReceiver {
    /**
     * Starts the push intent service, addressing it explicitly within this
     * application's package.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        String pushMessageServiceClassName = MXPushBaseIntentService.getPushIntentServiceClassName();

        if (pushMessageServiceClassName == null) {
            pushMessageServiceClassName = context.getPackageName() + ".MXPushIntentService";
        }

        ComponentName component = new ComponentName(context.getPackageName(), pushMessageServiceClassName);
        startWakefulService(context, intent.setComponent(component));

        // A result code is set only for ordered broadcasts, the only kind that carries a result
        // back.
        if (isOrderedBroadcast()) {
            setResultCode(Activity.RESULT_OK);
        }
    }
}
