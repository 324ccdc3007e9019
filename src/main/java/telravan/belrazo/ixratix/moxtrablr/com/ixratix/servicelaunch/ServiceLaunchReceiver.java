/*
 * Wakeful receiver that redirects each incoming intent to AbstractIntentService in this app's
 * package. It starts the service while holding a wake lock and reports RESULT_OK back to the
 * broadcast.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.servicelaunch;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.AbstractIntentService;

public final class ServiceLaunchReceiver extends WakefulBroadcastReceiver {
    public ServiceLaunchReceiver()
    {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // setComponent changes the received intent itself before it is handed on.
        WakefulBroadcastReceiver.startWakefulService(context, intent.setComponent(new ComponentName(context.getPackageName(), AbstractIntentService.class.getName())));
        this.setResultCode(Activity.RESULT_OK);
    }

}
