/*
 * Records Bluetooth SCO audio state in the audio manager's bluetoothScoOn flag and re-evaluates
 * the speaker route on each change.
 */
package com.belrazo.core.internal;

import com.belrazo.core.audio.BluetoothManager$ScoAudioStateListener;
import com.belrazo.core.audio.MXAudioManager;

public final class ScoAudioStateHandler implements BluetoothManager$ScoAudioStateListener {
    public final MXAudioManager audioManager;

    public ScoAudioStateHandler(MXAudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override // com.belrazo.core.audio.BluetoothManager.ScoAudioStateListener
    public final void onConnected() {
        MXAudioManager manager = this.audioManager;
        // The flag is set before updateSpeakerRoute so the route decision sees the new state.
        manager.bluetoothScoOn = true;
        manager.updateSpeakerRoute(false);
    }

    @Override // com.belrazo.core.audio.BluetoothManager.ScoAudioStateListener
    public final void onDisconnected() {
        MXAudioManager manager = this.audioManager;
        manager.bluetoothScoOn = false;
        manager.updateSpeakerRoute(false);
    }
}
