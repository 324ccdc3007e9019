package app.media;

/**
 * How far a media item has played.
 */
public final class ProgressState {
    public final long position;
    public final long duration;

    public ProgressState(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }
}
