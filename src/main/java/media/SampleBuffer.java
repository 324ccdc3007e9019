package media;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.SampleQueue;
import androidx.media3.exoplayer.upstream.Allocator;

/**
 * Media3's sample queue as the RTSP loader wrapper makes it (without DRM: both DRM arguments
 * null), its upstream-format listener kept in a field: the listener hears each format the queue
 * is given.
 */
public final class SampleBuffer extends SampleQueue {
    public SampleQueue.UpstreamFormatChangedListener formatListener;

    public SampleBuffer(Allocator allocator, DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher drmEventDispatcher) {
        super(allocator, drmSessionManager, drmEventDispatcher);
    }

    @Override
    protected Format getAdjustedUpstreamFormat(Format format) {
        Format adjusted = super.getAdjustedUpstreamFormat(format);
        if (this.formatListener != null) {
            this.formatListener.onUpstreamFormatChanged(adjusted);
        }
        return adjusted;
    }
}
