package playback;

/**
 * Tells a playback source on its handler that its wrapped source changed.
 */
public final class SourceTask implements Runnable {
    public final PlaybackSource source;
    public final int kind;

    public SourceTask(PlaybackSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        source.onSourceChanged(kind);
    }
}
