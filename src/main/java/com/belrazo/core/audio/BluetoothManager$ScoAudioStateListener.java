package com.belrazo.core.audio;

/**
 * An interface which exposes callback methods for the state of the SCO channel.
 *
 * @see {@link BluetoothManager}
 */
public interface BluetoothManager$ScoAudioStateListener {
    /**
     * Callback method when the SCO channel is established.
     */
    void onConnected();

    /**
     * Callback method when the SCO channel is disconnected.
     */
    void onDisconnected();
}
