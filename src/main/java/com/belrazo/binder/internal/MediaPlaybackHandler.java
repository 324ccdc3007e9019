package com.belrazo.binder.internal;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

/**
 * Handler for the audio list adapter; only message 1 acts, and only while its media player is
 * playing.
 */
public final class MediaPlaybackHandler extends Handler
{

    @Override
    public final void handleMessage(Message message)
    {
        if(message.what == 1)
        {
            MediaPlayer mediaplayer = owner.mediaPlayer;
            if(mediaplayer != null && mediaplayer.isPlaying())
            {
                throw null;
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
