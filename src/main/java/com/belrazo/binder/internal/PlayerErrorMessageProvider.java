package com.belrazo.binder.internal;

import android.util.Pair;

import codec.DecoderInitException;
import codec.DecoderLookupException;
import playback.PlaybackFailure;
import playerui.ErrorMessageSupplier;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.player.PlayerActivity;

public final class PlayerErrorMessageProvider implements ErrorMessageSupplier {
    public final PlayerActivity activity;

    public PlayerErrorMessageProvider(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * The throwable must be a PlaybackFailure, or this cast fails. The generic message is used
     * unless the cause is a DecoderInitException.
     */
    @Override
    public Pair<Integer, String> getErrorMessage(Throwable e) {
        PlaybackFailure playbackFailure = (PlaybackFailure) e;
        String errorString = this.activity.getString(R.string.error_generic);
        if (playbackFailure.getCause() instanceof DecoderInitException) {
            DecoderInitException cause = (DecoderInitException) playbackFailure.getCause();
            // No codecInfo means no decoder was picked. The message then says whether lookup
            // failed, a secure decoder was required, or none exists for the mime type.
            if (cause.codecInfo == null) {
                if (cause.getCause() instanceof DecoderLookupException) {
                    errorString = this.activity.getString(R.string.error_querying_decoders);
                } else if (cause.secureDecoderRequired) {
                    errorString = this.activity.getString(R.string.error_no_secure_decoder, new Object[]{cause.mimeType});
                } else {
                    errorString = this.activity.getString(R.string.error_no_decoder, new Object[]{cause.mimeType});
                }
            } else {
                // A decoder was found but could not be created, so the message names it.
                errorString = this.activity.getString(R.string.error_instantiating_decoder, new Object[]{cause.codecInfo.name});
            }
        }
        // The first element of the pair is always 0.
        return Pair.create(Integer.valueOf(0), errorString);
    }
}
