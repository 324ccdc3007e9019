/*
 * Runnable that logs and then starts Bluetooth SCO on the manager's audioManager, so the call can
 * be posted to run later or on another thread.
 */
package com.belrazo.core.internal;

import com.belrazo.core.audio.MXAudioManager;
import com.belrazo.util.Log;

public final class StartBluetoothScoTask implements Runnable {
    public final MXAudioManager manager;

    public StartBluetoothScoTask(final MXAudioManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Log.d("AudioSession", "startBluetoothSco...");
        this.manager.audioManager.startBluetoothSco();
    }
}
