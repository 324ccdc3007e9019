package com.belrazo.core.audio;

/**
 * An interface which exposes callback methods for the state of the headset connection.
 *
 * @see {@link BluetoothManager}
 *
 */
public interface BluetoothManager$HeadSetStateListener {
    /**
     * Callback method when the headset connection is established.
     */
    void onConnected();

    /**
     * Callback method when the headset connection is disconnected.
     */
    void onDisconnected();
}
