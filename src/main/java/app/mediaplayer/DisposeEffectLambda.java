package app.mediaplayer;

import androidx.compose.foundation.lazy.layout.w0_2;
import androidx.lifecycle.q_2;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

public final class DisposeEffectLambda implements Function1 {

    public final ExoPlayer player;

    public final q_2 lifecycle;

    public final boolean autoPlay;

    public DisposeEffectLambda(q_2 lifecycle, boolean z, ExoPlayer exoPlayer) {
        this.lifecycle = lifecycle;
        this.autoPlay = z;
        this.player = exoPlayer;
    }

    @Override
    public final Object invoke(Object obj) {
        // A fresh observer is added on every invocation. The returned object keeps this lifecycle
        // and that observer together.
        PauseOnPauseObserver pauseOnPauseObserver = new PauseOnPauseObserver(this.autoPlay, this.player);
        q_2 lifecycle = this.lifecycle;
        lifecycle.a(pauseOnPauseObserver);
        return new w0_2(6, lifecycle, pauseOnPauseObserver);
    }
}
