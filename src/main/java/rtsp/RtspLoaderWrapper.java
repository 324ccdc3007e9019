/*
 * Groups one RTSP track's loader holder, a Loader to run it and a sample buffer, all bound to the
 * same session. The buffer and the TrackLoadable report to the same session listener. cancel stops
 * the load at most once and then tells the session.
 */
package rtsp;

import base.FragmentHelper;

import androidx.media3.exoplayer.upstream.Allocator;

import androidx.media3.exoplayer.upstream.Loader;

import media.SampleBuffer;

public final class RtspLoaderWrapper {
    public final LoaderHolder loaderHolder;
    public final SampleBuffer mediaLoader;
    public final Loader executor;
    public final UrlUtils session;
    public boolean cancelled;
    public boolean prepared;

    public RtspLoaderWrapper(UrlUtils session, MeetDetailFragment transport, int id, ComposeCallback client) {
        this.session = session;

        loaderHolder = new LoaderHolder(session, transport, id, client);
        // Each wrapper owns its own Loader, whose name is built from the track id.
        executor = new Loader(FragmentHelper.append(id, "ExoPlayer:RtspMediaPeriod:RtspLoaderWrapper "));

        Allocator allocator = session.allocator;
        mediaLoader = new SampleBuffer(allocator, null, null);
        mediaLoader.formatListener = session.listener;
    }


    public final void cancel() {
        // The cancelled flag turns repeat calls into no-ops, so the session hears of each
        // cancellation only once.
        if (!cancelled) {
            loaderHolder.loader.loadCanceled = true;
            cancelled = true;
            UrlUtils.onLoaderCanceled(session);
        }
    }
}
