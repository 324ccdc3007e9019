package com.belrazo.core.internal;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.IntentFilter;

/**
 * Connects the SCO manager to the Bluetooth headset profile: while the profile is bound it keeps
 * the headset proxy, reports whether a headset is connected now, and listens for its connection
 * changes through the manager's headset receiver.
 */
public final class BluetoothServiceListener implements BluetoothProfile.ServiceListener {
    public final BluetoothScoManager manager;

    public BluetoothServiceListener(BluetoothScoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        if (profile != BluetoothProfile.HEADSET) {
            return;
        }
        manager.headset = (BluetoothHeadset) proxy;
        manager.profileConnected = true;
        manager.context.registerReceiver(manager.headsetReceiver,
                new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
        if (manager.scoHelper != null) {
            if (proxy.getConnectedDevices().isEmpty()) {
                manager.scoHelper.onDisconnected();
            } else {
                manager.scoHelper.onConnected();
            }
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        if (profile != BluetoothProfile.HEADSET || !manager.profileConnected) {
            return;
        }
        manager.context.unregisterReceiver(manager.headsetReceiver);
        manager.headset = null;
        manager.profileConnected = false;
        if (manager.scoHelper != null) {
            manager.scoHelper.onDisconnected();
        }
    }
}
