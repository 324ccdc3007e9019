/*
 * Plays one audio stream at a time from a URL and ties playback to an Android lifecycle. play
 * tears down any earlier player, then builds and starts a new ExoPlayer whose readiness and errors
 * reach the caller's CallbackAdapter; a setup failure goes to the same callback as an
 * ErrorMessage. As a lifecycle observer it leaves playback running when continueInBackground is
 * set. Otherwise onPause pauses a playing stream and records that in pausedInBackground, so
 * onResume restarts only what it paused itself. onDestroy frees the player and detaches the
 * observer.
 */
package app.audio;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.error.ErrorMessage;
import app.log.Logger2;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import qr.Unit;

public final class AudioPlayerManager implements DefaultLifecycleObserver {

    public final Context context;
    /**
     * Null until play succeeds and again after release, so every lifecycle callback checks it for
     * null.
     */
    public ExoPlayer player;
    public androidx.lifecycle.Lifecycle lifecycleRegistry;
    /**
     * Set by onPause and consumed by onResume. Example with background playback off: a playing
     * stream is paused and the flag becomes true, then onResume plays it and clears the flag; if
     * the user had already paused, the flag is false and onResume leaves it paused.
     */
    public boolean pausedInBackground;
    public boolean continueInBackground;

    public AudioPlayerManager(Context context) {
        this.context = context;
        this.continueInBackground = true;
    }

    public final void play(String url, boolean continueInBackground, CallbackAdapter onStateUpdate) {
        this.continueInBackground = continueInBackground;
        // Releasing first keeps only one player alive; without it, each call would leave the
        // previous player running.
        release();

        Object result;
        try {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this.context);
            // Lets the player pause itself when audio output becomes noisy, such as when
            // headphones are unplugged.
            builder.setHandleAudioBecomingNoisy(true);
            ExoPlayer exoPlayer = builder.build();
            MediaItem mediaItem = MediaItem.fromUri(url);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.addListener(new PlayerEventListener(onStateUpdate));
            // Assigned only after full setup, so a throw inside the block leaves player null from
            // the release above.
            this.player = exoPlayer;
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = a.a_2.i(th);
        }
        Throwable error = qr.ResultExceptions.a(result);
        if (error != null) {
            Logger2.logError("AudioPlayerManager==>play: Error initializing player: " + error.getMessage(), error, 4);
            String message = error.getMessage();
            // A throwable without a message still gives the callback readable text.
            if (message == null) {
                message = "Failed to initialize player";
            }
            onStateUpdate.invoke(new ErrorMessage(message));
        }
    }

    public final void release() {
        ExoPlayer current;
        current = this.player;
        if (current != null) {
            current.release();
        }
        this.player = null;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        release();
        androidx.lifecycle.Lifecycle registry = this.lifecycleRegistry;
        if (registry != null) {
            // Detaching stops further lifecycle events from reaching a manager whose player is
            // gone.
            registry.removeObserver(this);
        }
        this.lifecycleRegistry = null;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        if (this.continueInBackground) {
            Logger2.debug("AudioPlayerManager==>onPause: Continue playing in background", new Object[0], null, 12);
            return;
        }
        ExoPlayer current;
        current = this.player;
        Player pausedPlayer = (current == null || !current.isPlaying()) ? null : current;
        if (pausedPlayer != null) {
            this.pausedInBackground = true;
            pausedPlayer.pause();
        } else {
            this.pausedInBackground = false;
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        if (this.pausedInBackground && !this.continueInBackground) {
            ExoPlayer current;
            current = this.player;
            Player resumable = current;
            if (resumable != null) {
                resumable.play();
            }
            this.pausedInBackground = false;
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        if (this.continueInBackground) {
            Logger2.debug("AudioPlayerManager==>onStop: Continue playing in background", new Object[0], null, 12);
            return;
        }
        ExoPlayer current;
        current = this.player;
        Player playing = (current == null || !current.isPlaying()) ? null : current;
        // pausedInBackground is not touched here; because onPause runs before onStop, a stream it
        // paused is no longer playing and this does nothing.
        if (playing != null) {
            playing.pause();
        }
    }
}
