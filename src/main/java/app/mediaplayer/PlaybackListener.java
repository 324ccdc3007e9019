package app.mediaplayer;

import androidx.compose.runtime.MutableState;

import app.audio.CallbackAdapter;
import app.error.ErrorClear;
import app.error.ErrorMessage;
import app.events.GlobalEventBus;

import callbacks.ErrorCallbacks;

import functions.Action;

import media.PlaybackError;
import media.PlayerListener;

public final class PlaybackListener implements PlayerListener {

    public final MutableState isPlaying;

    public final Action onClose;

    public PlaybackListener(Action action, MutableState state) {
        this.onClose = action;
        this.isPlaying = state;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // The flag is true only in state 2. Every other state clears it.
        this.isPlaying.setValue(Boolean.valueOf(i == 2));
        if (i != 3) {
            // State 4 first closes, then announces completion, then drops the shared error
            // handler, so later errors are not reported.
            if (i == 4) {
                this.onClose.invoke();
                GlobalEventBus.INSTANCE.dispatch("mediaPlayerCompleted");
                ErrorCallbacks.handler = null;
                return;
            }
            return;
        }
        // State 3 reports a cleared error to the handler, if one is set.
        CallbackAdapter handler = ErrorCallbacks.handler;
        if (handler != null) {
            handler.invoke(ErrorClear.CLEARED);
        }
    }

    @Override
    public final void onPlayerError(PlaybackError error) {
        String str;
        String message = error.getMessage();
        if (message != null) {
            str = message;
        } else {
            str = "Playback error";
        }
        // Closes before reporting. Unlike completion, this keeps the handler.
        this.onClose.invoke();
        ErrorMessage errorMessage = new ErrorMessage(str);
        CallbackAdapter handler = ErrorCallbacks.handler;
        if (handler != null) {
            handler.invoke(errorMessage);
        }
    }
}
