/*
 * Player callback that stops other videos once its own player starts. When its player reports
 * PLAYING, it walks the activity's player list and stops each other player that is playing or
 * paused. Its own player is skipped by identity, and null entries are skipped too. Every other
 * callback is empty, so ready, quality, rate, error, time and log events have no effect here.
 */
package com.belrazo.binder.ui.bbcode;

import java.util.ArrayList;

public final class YoutubeStateListener implements YoutubePlayerView.YouTubeListener {
    public final YoutubePlayerView player;
    public final YoutubePlayActivity activity;

    public YoutubeStateListener(YoutubePlayActivity activity, YoutubePlayerView player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public final void onReady() {

    }

    @Override
    public final void onStateChange(YoutubePlayerView.STATE state) {
        // Any state other than PLAYING, including PAUSED, causes no action.
        if (state == YoutubePlayerView.STATE.PLAYING) {
            ArrayList players = activity.playerViews;
            // With no player list there is nothing to stop.
            if (players != null) {
                // stop every other player that is playing or paused
                int size = players.size();
                int index = 0;
                while (index < size) {
                    YoutubePlayerView other = (YoutubePlayerView) players.get(index);
                    index++;
                    // Example: with players A (this one), B playing and C in any other state, only
                    // B is stopped.
                    if (other != null && other != this.player &&
                            (other.getPlayerState() == YoutubePlayerView.STATE.PLAYING ||
                                    other.getPlayerState() == YoutubePlayerView.STATE.PAUSED)) {
                        other.stop();
                    }
                }
            }
        }
    }

    @Override
    public final void onPlaybackQualityChange(String playbackQuality) {

    }

    @Override
    public final void onPlaybackRateChange(String playbackRate) {

    }

    @Override
    public final void onError(String error) {

    }

    @Override
    public final void onApiChange(String arg) {

    }

    @Override
    public final void onCurrentSecond(double second) {

    }

    @Override
    public final void onDuration(double duration) {

    }

    @Override
    public final void logs(String log) {

    }
}
