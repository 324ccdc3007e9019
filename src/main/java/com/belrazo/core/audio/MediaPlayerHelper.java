/*
 * Plays one audio source at a time through a single MediaPlayer held by a shared instance, and
 * reports progress, completion and UI resets to an OnAudioPlayListener. Its MXAudioManager, built
 * without Bluetooth and started at construction, handles routing, and playback hands this helper
 * to it as the proximity listener. When the sensor reads near during playback the player pauses, a
 * proximity wake lock turns the screen off and a MediaPlayerRestartTask is posted 1.5 seconds
 * later; far releases the lock. Completion, errors and stop go through endPlayback, and cleanUp
 * releases everything and drops the shared instance.
 */
package com.belrazo.core.audio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;

import com.belrazo.core.internal.MediaPlayerRestartTask;

/**
 * A helper to manage audio playback
 */
public class MediaPlayerHelper implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        SensorEventListener {

    public static final String TAG = "MediaPlayerHelper";

    public MediaPlayer mediaPlayer;

    public String currentSource;

    public static MediaPlayerHelper instance;

    public interface OnAudioPlayListener {
        void showNormal();

        void onPlayCompleted();

        void onPlayPositionChanged(float duration, float curPosition);
    }

    public OnAudioPlayListener listener;
    public final PlaybackProgressTask progressTask;
    public Handler progressHandler;

    public MXAudioManager audioManager;

    public final PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;

    /**
     * Gets or creates the singleton instance of MediaPlayerHelper
     *
     * @param context A Context for the MediaPlayerHelper instance
     * @return The singleton instance
     */
    public static MediaPlayerHelper getInstance(Context context) {
        // The instance is cached in a static field; cleanUp clears it, so the next call builds a
        // fresh helper.
        MediaPlayerHelper ret = instance;

        if (ret == null) {
            ret = new MediaPlayerHelper(context);
            instance = ret;
        }
        return ret;
    }


    public MediaPlayerHelper(Context context) {
        this.progressTask = new PlaybackProgressTask(this);
        // Bluetooth is off here, so speaker changes switch the audio mode between normal and
        // in-communication.
        this.audioManager = new MXAudioManager(context, false, hasTelephony(context));

        this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Holding this lock lets the screen switch off while the proximity sensor reads near.
        this.wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);

        // Routing and the headset receiver are active from construction; after cleanUp the audio
        // manager is null and never restarted.
        audioManager.start(true);

        this.mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public void cleanUp() {
        currentSource = null;
        unregisterListener();

        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (wakeLock != null) {
            wakeLock = null;
        }

        instance = null;
    }

    /**
     * Checks whether telephony feature is enabled on device
     *
     * @param context A Context to check
     * @return Returns {@code true} if telephony is available or {@code false} otherwise
     */
    public boolean hasTelephony(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public boolean isPlaying() {
        return (mediaPlayer != null && mediaPlayer.isPlaying());
    }

    public boolean isScreenOn() {
        if (powerManager != null) {
            return powerManager.isScreenOn();
        }
        return false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            endPlayback(mp);
            listener.onPlayCompleted();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        endPlayback(mp);
        if (listener != null) {
            listener.onPlayCompleted();
        }
        return true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        final float[] values = event.values;

        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // A reading of 0 is treated as near.
                if (values[0] == 0) {
                    mediaPlayer.pause();
                    turnoffScreen();

                    final Handler h = new Handler();
                    h.postDelayed(new MediaPlayerRestartTask(this), 1500);
                } else {
                    turnonScreen();
                }
            }
        }
    }

    public void playAudio(String source) {
        //reset previous UI if there's any
        if (!source.equals(currentSource) && listener != null) {
            listener.showNormal();
        }

        // reset returns the player to idle, which setDataSource requires.
        mediaPlayer.reset();

        try {
            currentSource = source;
            mediaPlayer.setDataSource(source);

            // prepare blocks until the source is ready to play.
            mediaPlayer.prepare();
            mediaPlayer.start();

            if (audioManager != null) {
                audioManager.setSensorEventListener(this);
            }

            // The first progress report runs at once; PlaybackProgressTask then reposts itself
            // every 200 ms through this handler.
            progressHandler = new Handler();
            progressHandler.post(progressTask);
        } catch (Exception e) {
            if (listener != null) {
                listener.onPlayCompleted();
            }

            unregisterListener();

            if (progressHandler != null) {
                progressHandler.removeCallbacks(progressTask);
                progressHandler = null;
            }
        }
    }

    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();

            unregisterListener();

            if (progressHandler != null) {
                progressHandler.removeCallbacks(progressTask);
                progressHandler = null;
            }
        }
    }

    /**
     * Sets OnAudioPlayListener
     *
     * @param listener A OnAudioPlayListener instance.
     */
    public void setOnAudioPlayListener(OnAudioPlayListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the playback of the attached MediaPlayer if any
     */
    public void stop() {
        if (isPlaying()) {
            mediaPlayer.stop();
            endPlayback(mediaPlayer);

            if (listener != null) {
                listener.showNormal();
            }
        }
    }

    /** Resets the player, forgets its source and stops the sensor and the progress updates. */
    private void endPlayback(MediaPlayer mp) {
        currentSource = null;
        mp.reset();

        unregisterListener();

        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressTask);
            progressHandler = null;
        }
    }

    public void turnoffScreen() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public void turnonScreen() {
        if (wakeLock != null) {
            // Without reference counting a single release frees the lock and does not fail when it
            // is not held, which lets unregisterListener call this on every stop.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
        }
    }

    public void unregisterListener() {
        if (audioManager != null) {
            audioManager.setSensorEventListener(null);
        }
        turnonScreen();
    }
}
