/*
 * Maps a playback failure to a message for the player activity. Decoder initialization failures
 * get a specific message, and anything else gets the generic one.
 */
package com.belrazo.binder.internal;

import android.util.Pair;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.player.PlayerActivity;

public final class PlayerErrorMessageProvider implements ErrorMessageProvider<PlaybackException> {
    public final PlayerActivity activity;

    public PlayerErrorMessageProvider(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * The generic message is used unless the cause is a DecoderInitializationException.
     */
    @Override
    public Pair<Integer, String> getErrorMessage(PlaybackException playbackFailure) {
        // The generic string is loaded first, so every other branch only replaces it.
        String errorString = this.activity.getString(R.string.error_generic);
        if (playbackFailure.getCause() instanceof DecoderInitializationException) {
            DecoderInitializationException cause = (DecoderInitializationException) playbackFailure.getCause();
            // Without codec info, no decoder was chosen. The cases checked in order are a failed
            // decoder query, a missing secure decoder, and no decoder for the MIME type.
            if (cause.codecInfo == null) {
                if (cause.getCause() instanceof DecoderQueryException) {
                    errorString = this.activity.getString(R.string.error_querying_decoders);
                } else if (cause.secureDecoderRequired) {
                    // The MIME type is formatted into the message text.
                    errorString = this.activity.getString(R.string.error_no_secure_decoder, new Object[]{cause.mimeType});
                } else {
                    errorString = this.activity.getString(R.string.error_no_decoder, new Object[]{cause.mimeType});
                }
            } else {
                // With codec info, a decoder was found but could not be instantiated, and its name
                // fills the message.
                errorString = this.activity.getString(R.string.error_instantiating_decoder, new Object[]{cause.codecInfo.name});
            }
        }
        // The first element of the pair is always 0.
        return Pair.create(Integer.valueOf(0), errorString);
    }
}
