/*
 * Listens to an ExoPlayer and turns its callbacks into AudioPlaybackEvent snapshots, which it
 * broadcasts on the global event bus. buildPlaybackEvent maps the player's state to an
 * AudioPlaybackStateEnum value unless the caller overrides it, and reads the position, duration
 * and buffered position; notifyPlaybackEvent wraps that snapshot and dispatches it. The current
 * id, url and metadata are held here and copied into every event. The player field must be
 * assigned before any callback that reads it fires. While the player is playing, progressUpdater
 * stays posted on a main-looper handler, and the optional playbackChangeCallback and errorCallback
 * hooks are invoked on changes and errors.
 */
package com.sc.next.android.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.foundation.lazy.layout.w_2;

import bridge.BridgeRunnable;

import com.sc.next.android.audio.model.AudioMetadata;
import com.sc.next.android.audio.model.AudioPlayState;
import com.sc.next.android.audio.model.AudioPlaybackEvent;
import com.sc.next.android.audio.model.AudioPlaybackEventWrapper;
import com.sc.next.android.audio.model.AudioPlaybackStateEnum;

import app.events.GlobalEventBus;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

import app.log.Logger2;

import app.secure.StringLookup;

public final class AudioPlayerListener implements Player.Listener {

    public final Context appContext;

    /**
     * Called from onPlayerError with a flag that is true only for error codes 1003, 2001 and 2002.
     * If it is null, errors are only logged and broadcast.
     */
    public w_2 errorCallback;

    /**
     * The handler is bound to the main looper, so progressUpdater always runs on the main thread.
     */
    public final Handler handler;

    public String currentUrl;

    public String currentId;

    public AudioMetadata currentMetadata;

    /**
     * Stays null until it is assigned. Every read below throws an uninitialized-property exception
     * while it is null, and hasPlayer lets callers check first.
     */
    public ExoPlayer player;

    public final BridgeRunnable progressUpdater;

    /**
     * Optional hook, run after changes to is-playing, playback state or seek position.
     */
    public AudioServiceSupplier playbackChangeCallback;

    public AudioPlayerListener(Context context) {
        this.appContext = context.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
        String lookup = StringLookup.lookup(63);
        // The id and the url start as the same looked-up string until a track is set.
        this.currentId = lookup;
        this.currentUrl = lookup;
        this.currentMetadata = new AudioMetadata();
        this.progressUpdater = new BridgeRunnable(this, 25);
    }

    /**
     * A non-null override replaces the derived state value: onPlayerError passes UNKNOWN and
     * onPlaybackStateChanged passes PLAY_COMPLETED. With no player the state defaults to PAUSED.
     */
    public final AudioPlaybackEvent buildPlaybackEvent(Integer override) {
        String playerName = StringLookup.lookup(64);
        int value;
        if (override != null) {
            value = override;
        } else if (!hasPlayer()) {
            value = AudioPlaybackStateEnum.PAUSED.getValue();
        } else {
            ExoPlayer statePlayer = this.player;
            if (statePlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException(playerName);
                throw null;
            }
            // States 1 to 4 are Player.STATE_IDLE, STATE_BUFFERING, STATE_READY and STATE_ENDED.
            // Buffering counts as PLAYING when play-when-ready is set, because playback resumes by
            // itself once data arrives. Ready counts as PLAYING only while the player is actually
            // playing.
            switch (statePlayer.getPlaybackState()) {
                case 1:
                    value = AudioPlaybackStateEnum.PREPARE.getValue();
                    break;
                case 2:
                    ExoPlayer bufferingPlayer = this.player;
                    if (bufferingPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(playerName);
                        throw null;
                    }
                    if (bufferingPlayer.getPlayWhenReady()) {
                        value = AudioPlaybackStateEnum.PLAYING.getValue();
                    } else {
                        value = AudioPlaybackStateEnum.PREPARE.getValue();
                    }
                    break;
                case 3:
                    ExoPlayer readyPlayer = this.player;
                    if (readyPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(playerName);
                        throw null;
                    }
                    if (readyPlayer.isPlaying()) {
                        value = AudioPlaybackStateEnum.PLAYING.getValue();
                    } else {
                        value = AudioPlaybackStateEnum.PAUSED.getValue();
                    }
                    break;
                case 4:
                    value = AudioPlaybackStateEnum.PLAY_COMPLETED.getValue();
                    break;
                default:
                    value = AudioPlaybackStateEnum.UNKNOWN.getValue();
                    break;
            }
        }
        // With no player, all three times are 0, and listeners still receive the id, url, metadata
        // and state.
        if (!hasPlayer()) {
            return new AudioPlaybackEvent(this.currentId, this.currentUrl, this.currentMetadata, new AudioPlayState(0.0d, 0.0d, 0.0d, value, 1.0f));
        }
        String id = this.currentId;
        String url = this.currentUrl;
        AudioMetadata audioMetadata = this.currentMetadata;
        ExoPlayer positionPlayer = this.player;
        if (positionPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(playerName);
            throw null;
        }
        // Millisecond values are divided as longs, so positions are whole seconds.
        long millisPerSecond = 1000;
        // For example, 2750 ms gives 2750 / 1000 = 2, which becomes 2.0 and not 2.75.
        double position = positionPlayer.getCurrentPosition() / millisPerSecond;
        ExoPlayer durationPlayer = this.player;
        if (durationPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(playerName);
            throw null;
        }
        long duration = durationPlayer.getDuration();
        // getDuration is negative while the duration is unknown, so it is clamped to 0 before
        // dividing. An unknown duration therefore gives 0.0 and not a negative number.
        double seconds = (duration < 0L ? 0L : duration) / millisPerSecond;
        ExoPlayer bufferedPlayer = this.player;
        if (bufferedPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(playerName);
            throw null;
        }
        double buffered = bufferedPlayer.getBufferedPosition() / millisPerSecond;
        // The last AudioPlayState argument is always 1.0f, in this branch and in the no-player
        // branch.
        return new AudioPlaybackEvent(id, url, audioMetadata, new AudioPlayState(position, seconds, buffered, value, 1.0f));
    }

    public final boolean hasPlayer() {
        return this.player != null;
    }

    public final void notifyPlaybackEvent(Integer override) {
        Object[] args = new Object[1];
        AudioPlaybackEvent audioPlaybackEvent = buildPlaybackEvent(override);
        GlobalEventBus globalEventBus = GlobalEventBus.instance;
        args[0] = new AudioPlaybackEventWrapper(audioPlaybackEvent);
        // The event goes to the bus as the only element of the argument array.
        globalEventBus.dispatch(StringLookup.lookup(65), args);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // Removing first keeps at most one progressUpdater post pending, so repeated true
        // callbacks do not stack up posts. When the value is false, this removal alone stops the
        // updates.
        this.handler.removeCallbacks(this.progressUpdater);
        if (isPlaying) {
            this.handler.post(this.progressUpdater);
        }
        AudioServiceSupplier audioServiceSupplier = this.playbackChangeCallback;
        if (audioServiceSupplier != null) {
            audioServiceSupplier.invoke();
        }
        // The callback runs before the bus event. The broadcast state is derived from the player,
        // not from the isPlaying argument.
        notifyPlaybackEvent(null);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // State 4 is Player.STATE_ENDED. When any repeat mode other than off is set, this method
        // does nothing beyond running the callback.
        if (playbackState == 4) {
            ExoPlayer endedPlayer = this.player;
            String playerName = StringLookup.lookup(66);
            if (endedPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException(playerName);
                throw null;
            }
            // Looping is the player's repeat mode; reading it checks the calling thread.
            if (endedPlayer.getRepeatMode() == Player.REPEAT_MODE_OFF) {
                ExoPlayer pausingPlayer = this.player;
                if (pausingPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(playerName);
                    throw null;
                }
                // Clearing play-when-ready stops the ended player from starting again by itself
                // after a later seek. The explicit PLAY_COMPLETED override fixes the state carried
                // by the broadcast event.
                pausingPlayer.setPlayWhenReady(false);
                notifyPlaybackEvent(AudioPlaybackStateEnum.PLAY_COMPLETED.getValue());
            }
        }
        // This runs for every state change, including ended. States other than ended send no bus
        // event from this method.
        AudioServiceSupplier audioServiceSupplier = this.playbackChangeCallback;
        if (audioServiceSupplier != null) {
            audioServiceSupplier.invoke();
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Intrinsics.checkNotNullParameter(oldPosition, StringLookup.lookup(67));
        Intrinsics.checkNotNullParameter(newPosition, StringLookup.lookup(68));
        // Only reason 1, Player.DISCONTINUITY_REASON_SEEK, is reported. Here the bus event goes
        // out before the callback, the reverse of the order in onIsPlayingChanged.
        if (reason == 1) {
            notifyPlaybackEvent(null);
            AudioServiceSupplier audioServiceSupplier = this.playbackChangeCallback;
            if (audioServiceSupplier != null) {
                audioServiceSupplier.invoke();
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // A null error is ignored completely: nothing is logged or broadcast.
        if (error != null) {
            int errorCode = error.errorCode;
            Logger2.logError(new StringBuilder(StringLookup.lookup(69)).append(errorCode).toString(), error, 4);
            boolean isConnectionError = errorCode == 1003 || errorCode == 2001 || errorCode == 2002;
            // For every non-null error, the UNKNOWN state is broadcast before the error callback
            // runs.
            notifyPlaybackEvent(AudioPlaybackStateEnum.UNKNOWN.getValue());
            w_2 callback = this.errorCallback;
            if (callback != null) {
                callback.invoke(isConnectionError);
            }
        }
    }
}
