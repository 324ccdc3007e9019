package app.player;

/** A playback controller and the listener it tells of each update. */
public final class PlaybackController {
    public interface Listener {
        void onUpdate();
    }

    public final Listener listener;

    public PlaybackController(Listener listener) {
        this.listener = listener;
    }
}
