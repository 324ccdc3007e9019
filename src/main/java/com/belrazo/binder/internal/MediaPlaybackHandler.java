/*
 * Drives the progress display of the audio list adapter while its media player is playing. Each
 * message of type 1 updates the playing item and schedules the next message, so the loop ends by
 * itself once the player stops or is released.
 */
package com.belrazo.binder.internal;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

public final class MediaPlaybackHandler extends Handler
{

    @Override
    public final void handleMessage(Message message)
    {
        // Messages of any other type are ignored.
        if(message.what == 1)
        {
            MediaPlayer mediaplayer = owner.mediaPlayer;
            if(mediaplayer != null && mediaplayer.isPlaying())
            {
                // The playing item shows the played percent and the time left, as AudioPlayCallback
                // sets them; the update repeats every 200 ms until playback stops.
                CommentDisplayState item = owner.playingItem == null ? null : owner.playingItem.getCommentItem();
                if(item != null)
                {
                    // For example, at 15 000 ms of 60 000 ms, position becomes 25 and progress
                    // becomes 45 000 ms left.
                    item.position = (int)(mediaplayer.getCurrentPosition() * 100.0f / mediaplayer.getDuration());
                    item.progress = mediaplayer.getDuration() - mediaplayer.getCurrentPosition();
                }
                // The adapter is refreshed even when no playing item is found.
                owner.notifyDataSetChanged();
                sendEmptyMessageDelayed(1, 200);
            }
        }
    }

    public final AudioListAdapter owner;

    public MediaPlaybackHandler(AudioListAdapter audiolistadapter)
    {
        super();
        owner = audiolistadapter;
    }
}
