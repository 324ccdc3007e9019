/*
 * Resets the audio list's playback state when a clip finishes.
 */
package com.belrazo.binder.internal;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioListAdapter adapter;
    public final DecoratedFeed item;

    public PlaybackCompletionListener(AudioListAdapter adapter, DecoratedFeed item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onCompletion(MediaPlayer mp) {
        // reset returns the MediaPlayer to its idle state, so it can take a new data source for
        // the next clip.
        mp.reset();
        item.getCommentItem().setState(1);
        this.adapter.notifyDataSetChanged();
        this.adapter.playingItem = null;
        // Drops pending messages with what 1 from the adapter's progress handler, since no item is
        // playing any more.
        this.adapter.progressHandler.removeMessages(1);
    }
}
