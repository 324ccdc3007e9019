package rtsp;

import androidx.media3.exoplayer.source.SampleQueue;

/**
 * The loadable of one RTSP track (media3's RtpDataLoadable): the track, the listener told when its
 * transport is ready, the output its samples go to and the data channel factory; a cancelled load
 * is marked in loadCanceled.
 */
public final class TrackLoadable {
    public final int trackId;
    public final MeetDetailFragment track;
    public final ScannerCallback transportListener;
    public final SampleQueue.UpstreamFormatChangedListener output;
    public final ComposeCallback channelFactory;
    public volatile boolean loadCanceled;

    public TrackLoadable(int trackId, MeetDetailFragment track, ScannerCallback transportListener,
            SampleQueue.UpstreamFormatChangedListener output, ComposeCallback channelFactory) {
        this.trackId = trackId;
        this.track = track;
        this.transportListener = transportListener;
        this.output = output;
        this.channelFactory = channelFactory;
    }
}
