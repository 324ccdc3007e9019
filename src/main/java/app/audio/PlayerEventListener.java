/*
 * Forwards ExoPlayer events for one playback. Readiness and errors go to the CallbackAdapter as
 * PlaybackReady or ErrorMessage, while the end of playback is broadcast on the global event bus
 * instead.
 */
package app.audio;

import fs.Intrinsics;

import app.error.ErrorMessage;
import app.error.PlaybackReady;
import app.events.GlobalEventBus;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

public final class PlayerEventListener implements Player.Listener {

    public final CallbackAdapter callback;

    public PlayerEventListener(CallbackAdapter onStateUpdate) {
        this.callback = onStateUpdate;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // 3 and 4 are Player.STATE_READY and STATE_ENDED; idle and buffering states are ignored.
        if (playbackState == 3) {
            this.callback.invoke(PlaybackReady.INSTANCE);
        } else {
            if (playbackState == 4) {
                GlobalEventBus.instance.dispatch("mediaPlayerCompleted");
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.f(error, "error");
        String message = error.getMessage();
        if (message == null) {
            // Errors without a message still give the callback text.
            message = "Playback error";
        }
        ErrorMessage errorMessage = new ErrorMessage(message);
        this.callback.invoke(errorMessage);
    }
}
