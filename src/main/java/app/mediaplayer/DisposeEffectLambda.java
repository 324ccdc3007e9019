/*
 * Effect body that BindLifecycle hands to v_2.c: each call builds a PauseOnPauseObserver from the
 * stored flag and player, adds it to the stored lifecycle, and returns a w0_2 holding that
 * lifecycle and observer.
 */
package app.mediaplayer;

import androidx.compose.foundation.lazy.layout.w0_2;
import androidx.lifecycle.Lifecycle;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

public final class DisposeEffectLambda implements Function1 {

    public final ExoPlayer player;

    public final Lifecycle lifecycle;

    public final boolean autoPlay;

    public DisposeEffectLambda(Lifecycle lifecycle, boolean autoPlay, ExoPlayer exoPlayer) {
        this.lifecycle = lifecycle;
        this.autoPlay = autoPlay;
        this.player = exoPlayer;
    }

    @Override
    public final Object invoke(Object effectScope) {
        // Each invocation makes and registers a fresh observer, and autoPlay becomes its
        // keepPlaying flag; BindLifecycle passes the request's loop value here.
        PauseOnPauseObserver pauseOnPauseObserver = new PauseOnPauseObserver(this.autoPlay, this.player);
        Lifecycle lifecycle = this.lifecycle;
        lifecycle.addObserver(pauseOnPauseObserver);
        return new w0_2(6, lifecycle, pauseOnPauseObserver);
    }
}
