/*
 * Handles network-change broadcasts by asking NetUtil for the current connection and passing the
 * matching network type to the shared NetworkNotifier; the intent's contents are never read.
 */
package com.belrazo.isdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.util.NetUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (NetUtil.isConnected(context)) {
            case NET_NO:
                NetworkNotifier.getInstance().setNetworkType(MxBinderSdk.NetworkType.NONE);
                break;
            case NET_WIFI:
                NetworkNotifier.getInstance().setNetworkType(MxBinderSdk.NetworkType.WIFI);
                break;
            // Any result other than NET_NO or NET_WIFI is reported as WAN.
            default:
                NetworkNotifier.getInstance().setNetworkType(MxBinderSdk.NetworkType.WAN);
                break;
        }
    }
}
