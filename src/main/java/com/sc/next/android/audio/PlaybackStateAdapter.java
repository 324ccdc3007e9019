/*
 * Wraps a Media3 Player so callers see STATE_READY (3) instead of STATE_IDLE (1) or
 * STATE_BUFFERING (2) while playWhenReady is set. All other calls go straight to the wrapped
 * player.
 */
package com.sc.next.android.audio;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

public final class PlaybackStateAdapter extends ForwardingPlayer {
    public PlaybackStateAdapter(Player mediaPlayer) {
        super(mediaPlayer);
    }

    // Reports states 1 and 2 as 3 while playback is requested
    @Override
    public final int getPlaybackState() {
        Player mediaPlayerControl = getWrappedPlayer();
        int state = mediaPlayerControl.getPlaybackState();
        // STATE_ENDED (4) and READY pass through unchanged, as does every state when playWhenReady
        // is false.
        if (mediaPlayerControl.getPlayWhenReady() && (state == 2 || state == 1)) {
            return 3;
        }
        return state;
    }
}
