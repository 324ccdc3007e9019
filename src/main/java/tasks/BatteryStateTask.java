package tasks;

import android.content.BroadcastReceiver;

import java.util.function.Supplier;

import battery.BatteryMonitor;

/** Hands a battery broadcast's plugged state to the receiver's target monitor (kind 2), on the monitor's handler. */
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
            ((BatteryMonitor) ((Supplier<?>) receiver).get()).onPowerState(unplugged);
        }
    }
}
