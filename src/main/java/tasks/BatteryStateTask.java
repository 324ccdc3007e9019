package tasks;

import android.content.BroadcastReceiver;

import androidx.appcompat.app.g0_2;
import battery.BatteryMonitor;

/** Hands a battery broadcast's plugged state to the receiver's monitor (kind 2), on the monitor's handler. */
public final class BatteryStateTask implements Runnable {
    private final BroadcastReceiver receiver;
    private final boolean unplugged;
    private final int kind;

    public BatteryStateTask(BroadcastReceiver receiver, boolean unplugged, int kind) {
        this.receiver = receiver;
        this.unplugged = unplugged;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((BatteryMonitor) ((g0_2) receiver).b).onPowerState(unplugged);
        }
    }
}
