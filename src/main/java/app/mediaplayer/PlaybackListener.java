package app.mediaplayer;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import app.error.ErrorMessage;
import app.error.PlaybackReady;
import app.events.GlobalEventBus;

import kotlin.jvm.functions.Function1;

import mediacallback.CallbackHolder;

import functions.Action;

public final class PlaybackListener implements Player.Listener {

    public final MutableState isPlaying;

    public final Action onClose;

    public PlaybackListener(Action action, MutableState state) {
        this.onClose = action;
        this.isPlaying = state;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // The flag is true only while buffering. Every other state clears it.
        this.isPlaying.setValue(Boolean.valueOf(playbackState == Player.STATE_BUFFERING));
        if (playbackState != Player.STATE_READY) {
            // The ended state first closes, then announces completion, then drops the shared error
            // handler, so later errors are not reported.
            if (playbackState == Player.STATE_ENDED) {
                this.onClose.invoke();
                GlobalEventBus.instance.dispatch("mediaPlayerCompleted");
                CallbackHolder.pendingCallback = null;
                return;
            }
            return;
        }
        // The ready state reports a cleared error to the handler, if one is set.
        Function1 handler = CallbackHolder.pendingCallback;
        if (handler != null) {
            handler.invoke(PlaybackReady.INSTANCE);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        String messageText;
        String message = error.getMessage();
        if (message != null) {
            messageText = message;
        } else {
            messageText = "Playback error";
        }
        // Closes before reporting. Unlike completion, this keeps the handler.
        this.onClose.invoke();
        ErrorMessage errorMessage = new ErrorMessage(messageText);
        Function1 handler = CallbackHolder.pendingCallback;
        if (handler != null) {
            handler.invoke(errorMessage);
        }
    }
}
