/*
 * Broadcast receiver that asks NetworkUtil for the connectivity status on each broadcast. It shows
 * a long toast when that status is 0 and ignores other values.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.NetworkUtil;

public class NetworkStateReceiver extends BroadcastReceiver{

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        int status = NetworkUtil.getConnectivityStatus(context);
        if (status == 0) {
            Toast.makeText(context, context.getResources().getString(R.string.GEN_MESG_CNT5), Toast.LENGTH_LONG).show();
        }
    }
};
