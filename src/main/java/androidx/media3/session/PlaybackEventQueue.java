package androidx.media3.session;

import androidx.annotation.Nullable;

/**
 * A count and two slots. The audio manager keeps its playback events here: c the event last sent
 * to the service, d the one held until the service is bound, b the reconnects of the current failure
 * run (reset to 0 on each dispatch; the retry callback, lazy-layout w_2 kind 9, counts them); the
 * cover download progress reads b and c.
 */
public final class PlaybackEventQueue {
    public int b;
    @Nullable
    public Object c;
    @Nullable
    public Object d;

    public PlaybackEventQueue(int b, byte unused) {
        this.b = b;
    }
}
