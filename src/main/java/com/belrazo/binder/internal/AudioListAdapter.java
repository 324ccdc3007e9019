package com.belrazo.binder.internal;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.BaseAdapter;

/**
 * A list of voice feeds played one at a time: the player, the item it plays and the handler of
 * its progress messages (what 1, MediaPlaybackHandler); PlaybackCompletionListener resets them.
 */
public abstract class AudioListAdapter extends BaseAdapter {
    public MediaPlayer mediaPlayer;
    public DecoratedFeed playingItem;
    public final Handler progressHandler = new MediaPlaybackHandler(this);
}
