/*
 * Lifecycle observer that pauses an ExoPlayer on ON_PAUSE unless keepPlaying is set;
 * DisposeEffectLambda creates and registers it, and in MediaPlayerScreen that flag is the
 * request's loop value.
 */
package app.mediaplayer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

public final class PauseOnPauseObserver implements LifecycleEventObserver {

    public final boolean keepPlaying;

    public final ExoPlayer player;

    public PauseOnPauseObserver(boolean keepPlaying, ExoPlayer exoPlayer) {
        this.keepPlaying = keepPlaying;
        this.player = exoPlayer;
    }

    // Pauses the player when the lifecycle pauses, unless it should keep playing.
    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (event) {
            case ON_PAUSE:
                if (!this.keepPlaying) {
                    this.player.pause();
                    return;
                }
                return;
            // No event resumes playback; ON_RESUME and every other event fall through here, so a
            // paused player stays paused.
            default:
                return;
        }
    }
}
