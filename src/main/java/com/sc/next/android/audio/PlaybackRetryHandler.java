package com.sc.next.android.audio;

import androidx.media3.common.Player;

import kotlinx.coroutines.CoroutineScope;

/**
 * Retries a failed playback: each failure run gets at most two reconnects (retrytask.ReconnectTask,
 * launched in scope), counted in retryState.
 */
public final class PlaybackRetryHandler {
    public final Player player;
    public final CoroutineScope scope;
    public final RetryState retryState = new RetryState();

    public PlaybackRetryHandler(Player player, CoroutineScope scope) {
        this.player = player;
        this.scope = scope;
    }

    /** The retry count of the current failure run (b) and the failure that started it (c, d). */
    public static final class RetryState {
        public int b;
        public Object c;
        public Object d;
    }
}
