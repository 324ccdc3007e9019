package rtsp;

import androidx.media3.exoplayer.source.SampleQueue;
import androidx.media3.exoplayer.upstream.Allocator;

import java.util.ArrayList;
import java.util.List;

/**
 * An RTSP media period (media3's RtspMediaPeriod), as far as its track loaders use it: the allocator
 * their sample queues take, the listener that hears their formats and transports, its loader
 * wrappers, and whether loading has finished (once every wrapper's load is cancelled).
 */
public final class UrlUtils {
    public final Allocator allocator;
    public final SampleQueue.UpstreamFormatChangedListener listener;
    public final List<RtspLoaderWrapper> loaderWrappers = new ArrayList<>();
    public boolean loadingFinished;

    public UrlUtils(Allocator allocator, SampleQueue.UpstreamFormatChangedListener listener) {
        this.allocator = allocator;
        this.listener = listener;
    }

    /** A wrapper's load was cancelled: loading has finished when every wrapper's has been. */
    public static void onLoaderCanceled(UrlUtils session) {
        boolean finished = true;
        for (RtspLoaderWrapper wrapper : session.loaderWrappers) {
            finished &= wrapper.cancelled;
        }
        session.loadingFinished = finished;
    }
}
