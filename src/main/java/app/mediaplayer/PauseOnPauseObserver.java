package app.mediaplayer;

import androidx.lifecycle.o_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.legacy.n_2;

public final class PauseOnPauseObserver implements v_2 {

    /**
     * Receives MediaPlayRequest.loop through BindLifecycle, so looping media keeps playing when
     * the lifecycle pauses.
     */
    public final boolean keepPlaying;

    public final ExoPlayer player;

    public PauseOnPauseObserver(boolean z, ExoPlayer exoPlayer) {
        this.keepPlaying = z;
        this.player = exoPlayer;
    }

    // Pauses the player when the lifecycle pauses, unless it should keep playing.
    @Override
    public final void b(x_2 owner, o_2 event) {
        switch (event) {
            case ON_PAUSE:
                if (!this.keepPlaying) {
                    ((n_2) this.player).pause();
                    return;
                }
                return;
            // Other events, ON_RESUME included, do nothing, so nothing here restarts playback.
            default:
                return;
        }
    }
}
