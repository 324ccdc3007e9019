/*
 * Turns Android communication-device changes into a speaker on/off notification on the audio
 * manager.
 */
package com.belrazo.core.internal;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.belrazo.core.audio.MXAudioManager;

public final class CommunicationDeviceListener implements AudioManager.OnCommunicationDeviceChangedListener {
    public final MXAudioManager audioManager;

    public CommunicationDeviceListener(MXAudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override // android.media.AudioManager.OnCommunicationDeviceChangedListener
    public final void onCommunicationDeviceChanged(AudioDeviceInfo audioDeviceInfo) {
        // A null device means no communication device is set, which is reported as speaker off.
        if (audioDeviceInfo == null) {
            this.audioManager.notifySpeakerStateChanged(false);
            return;
        }
        audioDeviceInfo.getType();
        // Any device but the built-in speaker reports the speaker as off.
        this.audioManager.notifySpeakerStateChanged(audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
    }
}
