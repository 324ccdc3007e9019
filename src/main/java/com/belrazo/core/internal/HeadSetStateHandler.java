/*
 * Records Bluetooth headset connection in the audio manager's bluetoothConnected flag and
 * re-evaluates the speaker route on each change.
 */
package com.belrazo.core.internal;

import com.belrazo.core.audio.BluetoothManager$HeadSetStateListener;
import com.belrazo.core.audio.MXAudioManager;

public final class HeadSetStateHandler implements BluetoothManager$HeadSetStateListener {
    public final MXAudioManager audioManager;

    public HeadSetStateHandler(MXAudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override // com.belrazo.core.audio.BluetoothManager.HeadSetStateListener
    public final void onConnected() {
        MXAudioManager manager = this.audioManager;
        // The flag is set before updateSpeakerRoute so the route decision sees the new state.
        manager.bluetoothConnected = true;
        manager.updateSpeakerRoute(false);
    }

    @Override // com.belrazo.core.audio.BluetoothManager.HeadSetStateListener
    public final void onDisconnected() {
        MXAudioManager manager = this.audioManager;
        manager.bluetoothConnected = false;
        manager.updateSpeakerRoute(false);
    }
}
