/*
 * Filters proximity sensor events before passing them to the audio manager's own listener. When no
 * other output decides the route, it may call updateSpeakerRoute(false).
 */
package com.belrazo.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.belrazo.core.audio.MXAudioManager;

/**
 * A class for using proximity sensor
 */
public final class ProximitySensorListener implements SensorEventListener {
    public final MXAudioManager audioManager;

    public ProximitySensorListener(MXAudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (audioManager.sensorEventListener != null) {
            audioManager.sensorEventListener.onAccuracyChanged(sensor, accuracy);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // With no downstream listener, events are dropped and no state is updated.
        if (audioManager.sensorEventListener == null) {
            return;
        }
        if (Sensor.TYPE_PROXIMITY == event.sensor.getType()) {
            float distance = event.values[0];
            // A reading of exactly 0 sets sensorRegistered to true, and any other distance sets it
            // to false.
            audioManager.sensorRegistered = (distance == 0) ? true : false;
            // The event stops here and is not forwarded in any of these cases: the speaker is
            // forced on, a wired headset is connected, or Bluetooth is active (SCO on when
            // enabled, connected when not).
            if (Boolean.TRUE.equals(audioManager.forcedSpeakerOn)
                    || audioManager.wiredHeadsetConnected
                    || ((audioManager.bluetoothEnabled && audioManager.bluetoothScoOn)
                    || (!audioManager.bluetoothEnabled && audioManager.bluetoothConnected))) {
                return;
            } else {
                // A null forcedSpeakerOn means no forced choice. Boolean.FALSE skips the route
                // update but still forwards the event.
                if (null == audioManager.forcedSpeakerOn) {
                    audioManager.updateSpeakerRoute(false);
                }
            }
            audioManager.sensorEventListener.onSensorChanged(event);
        }
    }
}
