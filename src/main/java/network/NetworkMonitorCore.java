package network;

import android.net.NetworkInfo;
import android.os.Looper;

import handlers.MonitorHandler;

/** Follows connectivity and airplane mode from their broadcasts, on its handler. */
public final class NetworkMonitorCore {
    public final Object handler;
    public volatile boolean airplaneMode;
    public volatile boolean connected;
    public volatile int networkType = -1;

    public NetworkMonitorCore(Looper looper) {
        this.handler = new MonitorHandler(looper, this);
    }

    public void onNetwork(NetworkInfo info) {
        connected = info != null && info.isConnected();
        networkType = info != null ? info.getType() : -1;
        NetworkLogger.builder.setLength(0);
        NetworkLogger.builder.append("network ").append(connected ? "connected" : "disconnected").append(", type ").append(networkType);
    }
}
