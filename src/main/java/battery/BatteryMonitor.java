package battery;

import android.os.Handler;
import android.os.Looper;

/** Whether the device runs on battery, updated on its handler from the battery broadcasts. */
public final class BatteryMonitor {
    public final Object handler;
    public volatile boolean onBattery;

    public BatteryMonitor(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void onPowerState(boolean unplugged) {
        onBattery = unplugged;
    }
}
