package app.player;

/** A playback queue's count of posted operations not yet handled. */
public final class PlaybackQueue {
    public int pendingCount;
}
