/*
 * Polls playback position: each run reports duration and current position to the helper's listener
 * and reposts itself after 200 ms while the helper keeps a progress handler; clearing that
 * handler, the listener or the player ends the loop.
 */
package com.belrazo.core.audio;

public final class PlaybackProgressTask implements Runnable {

    public final MediaPlayerHelper player;

    public PlaybackProgressTask(MediaPlayerHelper player) {
        this.player = player;
    }

    @Override
    public final void run() {
        if (player.listener != null && player.mediaPlayer != null) {
            player.listener.onPlayPositionChanged(player.mediaPlayer.getDuration(), player.mediaPlayer.getCurrentPosition());
            if (player.progressHandler != null) {
                player.progressHandler.postDelayed(player.progressTask, 200);
            }
        }
    }
}
