package app.error;

/**
 * The success outcome: the player is ready to play (the media player hands it to its callback
 * adapter, which reports success to the page).
 */
public final class PlaybackReady extends Outcome {
    public static final PlaybackReady INSTANCE = new PlaybackReady();

    private PlaybackReady() {
    }

    @Override
    public String toString() {
        return "Success";
    }
}
