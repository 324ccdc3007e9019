/*
 * Listens for SCO audio state broadcasts, stores the new state in the shared BluetoothScoManager
 * and tells its SCO listener about connects and disconnects.
 */
package com.belrazo.core.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrazo.util.Log;

public final class ScoAudioStateReceiver extends BroadcastReceiver {
    public final BluetoothScoManager manager;

    public ScoAudioStateReceiver(BluetoothScoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (android.media.AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
            // A missing extra reads as 0, the disconnected state, so it is reported as a
            // disconnect.
            manager.scoAudioState = intent.getIntExtra(android.media.AudioManager.EXTRA_SCO_AUDIO_STATE, 0/*SCO_AUDIO_STATE_DISCONNECTED*/);
            Log.i("MXBluetoothManager", "SCO audio state updates from "
                    + intent.getIntExtra(android.media.AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE,0/*SCO_AUDIO_STATE_DISCONNECTED*/) + " to "
                    + manager.scoAudioState);
            // Other states, such as connecting, are stored but do not notify the listener.
            if (android.media.AudioManager.SCO_AUDIO_STATE_CONNECTED == manager.scoAudioState) {
                if (manager.scoListener != null) {
                    manager.scoListener.onConnected();
                }
            } else if (android.media.AudioManager.SCO_AUDIO_STATE_DISCONNECTED == manager.scoAudioState
                    || android.media.AudioManager.SCO_AUDIO_STATE_ERROR == manager.scoAudioState) {
                // An error state is handled the same way as a disconnect.
                if (manager.scoListener != null) {
                    manager.scoListener.onDisconnected();
                }
            }
        }
    }
}
