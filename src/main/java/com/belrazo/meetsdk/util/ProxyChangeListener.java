/*
 * Registers a ProxyChangeReceiver for the system's proxy-change broadcast on the application
 * context and keeps a Delegate alongside it. start registers once and stop unregisters. The
 * receiver field records which state the listener is in, so either call can be repeated safely.
 */
package com.belrazo.meetsdk.util;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.belrazo.core.internal.ProxyChangeReceiver;

public class ProxyChangeListener {

    public interface Delegate {
        void proxySettingsChanged();
    }

    public final Context context;
    public ProxyChangeReceiver receiver;
    public Delegate delegate;

    public ProxyChangeListener(Context context) {
        this.context = context;
    }

    /**
     * The delegate is set after construction and may be null.
     */
    public static ProxyChangeListener create(Context context, Delegate delegate) {
        ProxyChangeListener proxyChangeListener = new ProxyChangeListener(context);
        proxyChangeListener.delegate = delegate;
        return proxyChangeListener;
    }

    public void start() {
        if (receiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PROXY_CHANGE");
        // The receiver is given this listener.
        receiver = new ProxyChangeReceiver(this);
        // API 33 and later use the overload with flags to mark the receiver as not exported. Both
        // branches require senders to hold the package's RECEIVER_PERMISSION, and the null handler
        // means onReceive runs on the main thread.
        if (Build.VERSION.SDK_INT >= 33) {
            context.getApplicationContext()
                    .registerReceiver(
                            receiver,
                            filter,
                            context.getPackageName() + ".RECEIVER_PERMISSION",
                            null,
                            Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext()
                    .registerReceiver(
                            receiver,
                            filter,
                            context.getPackageName() + ".RECEIVER_PERMISSION",
                            null);
        }
    }

    public void stop() {
        if (receiver == null) {
            return;
        }
        // the receiver was registered on the application context
        context.getApplicationContext().unregisterReceiver(receiver);
        // Cleared so that a later start can register again.
        receiver = null;
    }
}
