/*
 * Listens for headset profile connection-state broadcasts and forwards connect and disconnect
 * transitions to the SCO helper held by the shared BluetoothScoManager. Other actions and the
 * in-between states are only logged or ignored, and nothing is forwarded while that helper is
 * null.
 */
package com.belrazo.core.internal;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrazo.util.Log;

public final class BluetoothHeadsetReceiver extends BroadcastReceiver {

    /**
     * The manager's scoHelper field is read on each broadcast, so a helper set or cleared after
     * this receiver is registered is picked up on the next event.
     */
    public final BluetoothScoManager bluetoothManager;

    public BluetoothHeadsetReceiver(final BluetoothScoManager bluetoothManager) {
        this.bluetoothManager = bluetoothManager;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // A missing state extra defaults to disconnected, so a connection broadcast without a
            // state is treated like a disconnect.
            int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
            int prevState = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, BluetoothHeadset.STATE_DISCONNECTED);
            Log.i("MXBluetoothManager", "headset profile connection state updates from " + prevState + " to " + state);
            // Only the two end states reach the helper; connecting and disconnecting states are
            // logged and then dropped.
            if (BluetoothHeadset.STATE_CONNECTED == state) {
                if (bluetoothManager.scoHelper != null) {
                    bluetoothManager.scoHelper.onConnected();
                }
            } else if (BluetoothHeadset.STATE_DISCONNECTED == state) {
                if (bluetoothManager.scoHelper != null) {
                    bluetoothManager.scoHelper.onDisconnected();
                }
            }
        }
    }
}
