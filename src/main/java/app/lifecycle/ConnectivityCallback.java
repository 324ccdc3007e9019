/*
 * Network callback that either keeps a ConnectivityChecker's set of live networks and its
 * availability value current, or hands state changes to the main thread through
 * ConnectivityChangeTask. For kind 0, onAvailable and onLost add or remove the network and then
 * post whether any network remains. onUnavailable clears the set only when the manager reports no
 * active network. Each kind-0 update that finds the set empty logs an event before posting.
 */
package app.lifecycle;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;

import app.log.Logger2;

import threading.MainHandler;

import en.LogTarget;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

/**
 * For kind 0, owner must be a ConnectivityChecker, or the cast throws ClassCastException. Any
 * other kind posts a ConnectivityChangeTask with true or false to the main handler and skips the network tracking.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    /**
     * 0 selects the ConnectivityChecker path; any other value uses the main-handler path, and
     * onUnavailable then defers to the base class.
     */
    public final int kind;
    public final Object owner;

    public ConnectivityCallback(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAvailable(Network network) {
        int type = this.kind;
        boolean connected = true;

        if (type != 0) {
            // Other owners: hand the state change to the main thread.
            androidx.media3.ui.ConnectivityChangeTask updateState = new androidx.media3.ui.ConnectivityChangeTask(this, true);
            Handler handler = MainHandler.f();
            handler.post(updateState);
            return;
        }

        // The null check on network runs only on this path; other kinds never look at the network.
        Intrinsics.checkNotNullParameter(network, "network");
        ConnectivityChecker checker = (ConnectivityChecker) this.owner;
        HashSet<Network> nets = checker.networkListeners;
        // A HashSet, so a repeated onAvailable for the same network does not count it twice.
        nets.add(network);
        connected = nets.size() > 0;

        if (!connected) {
            LogTarget target = LogTarget.Firebase;
            Logger2.logEvent("Poor internet happens on ConnectivityChecker.getNetworkCallback().onAvailable", null, null, 26);
        }
        checker.networkAvailable.postValue(connected);
    }

    @Override
    public void onLost(Network network) {
        int type = this.kind;
        boolean connected = false;

        if (type != 0) {
            androidx.media3.ui.ConnectivityChangeTask updateState = new androidx.media3.ui.ConnectivityChangeTask(this, false);
            Handler handler = MainHandler.f();
            handler.post(updateState);
            return;
        }

        Intrinsics.checkNotNullParameter(network, "network");
        ConnectivityChecker checker = (ConnectivityChecker) this.owner;
        HashSet<Network> nets = checker.networkListeners;
        // Removing an unknown network leaves the set as is. With networks A and B tracked, losing
        // A leaves 1 and posts true; losing B then leaves 0, logs and posts false.
        nets.remove(network);
        connected = nets.size() > 0;

        if (!connected) {
            LogTarget target = LogTarget.Firebase;
            Logger2.logEvent("Poor internet happens on ConnectivityChecker.getNetworkCallback().onLost", null, null, 26);
        }
        checker.networkAvailable.postValue(connected);
    }

    @Override
    public void onUnavailable() {
        boolean connected = true;

        switch (this.kind) {
            case 0:
                ConnectivityChecker checker = (ConnectivityChecker) this.owner;
                HashSet<Network> nets = checker.networkListeners;
                Network active = checker.connectivityManager.getActiveNetwork();
                // Tracked networks survive while getActiveNetwork returns one, so the posted value
                // then reflects what the set already held.
                if (active == null) {
                    nets.clear();
                }
                connected = nets.size() > 0;
                if (!connected) {
                    LogTarget target = LogTarget.Firebase;
                    Logger2.logEvent("Poor internet happens on ConnectivityChecker.getNetworkCallback().onUnavailable", null, null, 26);
                }
                checker.networkAvailable.postValue(connected);
                break;

            default:
                super.onUnavailable();
                break;
        }
    }
}
