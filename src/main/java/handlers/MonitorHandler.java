package handlers;

import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;

import network.NetworkMonitorCore;

/** The network monitor's handler: message 9 is a connectivity change (its NetworkInfo), 10 airplane mode (arg1). */
public final class MonitorHandler extends android.os.Handler {
    private final NetworkMonitorCore core;

    public MonitorHandler(Looper looper, NetworkMonitorCore core) {
        super(looper);
        this.core = core;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 9) {
            core.onNetwork((NetworkInfo) msg.obj);
        } else if (msg.what == 10) {
            core.airplaneMode = msg.arg1 == 1;
        }
    }
}
