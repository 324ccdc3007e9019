/*
 * Resumes the helper's MediaPlayer by seeking to its own current position and then starting it; it
 * does nothing when the helper holds no player.
 */
package com.belrazo.core.internal;

import android.media.MediaPlayer;

import com.belrazo.core.audio.MediaPlayerHelper;

public final class MediaPlayerRestartTask implements Runnable
{
    public final MediaPlayerHelper helper;

    public MediaPlayerRestartTask(MediaPlayerHelper mediaPlayerHelper) {
        this.helper = mediaPlayerHelper;
    }

    public void run() {
        MediaPlayer mediaPlayer = this.helper.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            this.helper.mediaPlayer.start();
        }
    }
}
