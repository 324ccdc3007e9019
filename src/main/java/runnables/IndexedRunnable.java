package runnables;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.session.legacy.x_2;

/**
 * An event a video event dispatcher (legacy x_2's kind 29) posts to its handler: kind 5 tells the
 * dispatcher's listener that video was enabled, with the renderer's decoder counters.
 */
public final class IndexedRunnable implements Runnable {
    private final int kind;
    private final x_2 dispatcher;
    private final Object event;

    public IndexedRunnable(int kind, x_2 dispatcher, Object event) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((VideoRendererEventListener) dispatcher.secondary).onVideoEnabled((DecoderCounters) event);
        }
    }
}
