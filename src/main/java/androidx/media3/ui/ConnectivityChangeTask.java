package androidx.media3.ui;

import com.bumptech.glide.manager.ConnectivityMonitor;

import app.lifecycle.ConnectivityCallback;

/**
 * Posted to the main thread by a ConnectivityCallback of a kind other than 0: hands the new
 * connected state to the callback's owner, a connectivity listener.
 * Written for app.lifecycle.ConnectivityCallback, which names it here.
 */
public final class ConnectivityChangeTask implements Runnable {
    public final ConnectivityCallback callback;
    public final boolean connected;

    public ConnectivityChangeTask(ConnectivityCallback callback, boolean connected) {
        this.callback = callback;
        this.connected = connected;
    }

    @Override
    public final void run() {
        ((ConnectivityMonitor.ConnectivityListener) this.callback.owner).onConnectivityChanged(this.connected);
    }
}
