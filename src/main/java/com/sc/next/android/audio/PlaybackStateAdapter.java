package com.sc.next.android.audio;

import androidx.appcompat.app.h0;

import player.MediaPlayerControl;

public final class PlaybackStateAdapter extends h0 {
    public PlaybackStateAdapter(MediaPlayerControl mediaPlayer) {
        super(mediaPlayer);
    }

    // Reports states 1 and 2 as 3 while playback is requested
    @Override
    public final int w0() {
        // The wrapped player is the one passed to the constructor.
        MediaPlayerControl mediaPlayerControl = (MediaPlayerControl) this.a;
        int state = mediaPlayerControl.w0();
        // Only states 1 and 2 are remapped, and only while a play request is pending; every other
        // state passes through unchanged.
        if (mediaPlayerControl.isPlayRequested() && (state == 2 || state == 1)) {
            return 3;
        }
        return state;
    }
}
