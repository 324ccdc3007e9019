/*
 * Handles wired headset plug and unplug broadcasts and passes the new state to the audio manager's
 * speaker routing.
 */
package com.belrazo.core.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrazo.core.audio.MXAudioManager;

public final class HeadsetPlugReceiver extends BroadcastReceiver {

    public final MXAudioManager audioManager;

    public HeadsetPlugReceiver(MXAudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other broadcast delivered to this receiver is ignored.
        if (!Intent.ACTION_HEADSET_PLUG.equals(action)) {
            return;
        }
        int state = intent.getIntExtra("state", 0);
        String name = intent.getStringExtra("name");
        int hasMic = intent.getIntExtra("micorphone", 0);
        // A state extra of 1 means plugged in. Any other value, or a missing extra (default 0),
        // counts as unplugged.
        audioManager.wiredHeadsetConnected = state == 1 ? true : false;
        audioManager.updateSpeakerRoute(audioManager.wiredHeadsetConnected);
    }
}
