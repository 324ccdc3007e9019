package com.belrazo.core.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrazo.meetsdk.util.ProxyChangeListener;

/**
 * Tells a ProxyChangeListener's delegate that the system proxy settings changed.
 */
public final class ProxyChangeReceiver extends BroadcastReceiver {
    public final ProxyChangeListener listener;

    public ProxyChangeReceiver(ProxyChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.PROXY_CHANGE".equals(intent.getAction()) && listener.delegate != null) {
            listener.delegate.proxySettingsChanged();
        }
    }
}
