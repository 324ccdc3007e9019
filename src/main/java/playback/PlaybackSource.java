package playback;

import android.os.Handler;
import media.Companion;
import source.WrappedSource;
import java.io.IOException;

/**
 * Plays a media item through the source made for it once its URI is loaded.
 */
public class PlaybackSource {
    /** Makes the media source for an item. */
    public interface SourceFactory {
        Object create(Companion item);
    }

    public final SourceFactory sourceFactory;
    public final Object sourceConfig;
    public final Handler handler;
    public Companion mediaItem;
    public WrappedSource wrappedSource;
    public IOException loadError;
    public boolean prepared;
    public int changes;

    public PlaybackSource(SourceFactory sourceFactory, Object sourceConfig, Handler handler, Companion mediaItem) {
        this.sourceFactory = sourceFactory;
        this.sourceConfig = sourceConfig;
        this.handler = handler;
        this.mediaItem = mediaItem;
    }

    /** The wrapped source is ready to play. */
    public void onSourceReady(Object timeline, WrappedSource source) {
        this.wrappedSource = source;
    }

    public void onSourceChanged(int kind) {
        changes++;
    }
}
