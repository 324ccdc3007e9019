package bridge;

import com.sc.next.android.audio.AudioPlayerListener;

/**
 * A runnable the shell posts, its work picked by kind. Kind 25 is the audio player's progress
 * updater (owner: the AudioPlayerListener, whose handler posts it while playing): it reports the
 * playback position to the page and, while the player plays on, runs again a second later
 * (positions are reported in whole seconds).
 */
public final class BridgeRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public BridgeRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        AudioPlayerListener listener = (AudioPlayerListener) this.owner;
        if (!listener.hasPlayer()) {
            return;
        }
        listener.notifyPlaybackEvent(null);
        if (listener.player.isPlaying()) {
            listener.handler.postDelayed(this, 1000L);
        }
    }
}
