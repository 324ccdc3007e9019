package media;

import android.os.HandlerThread;

import androidx.media3.common.C;

/**
 * Makes one of the two threads of an asynchronous codec adapter for a track type (legacy x_2's
 * codec-adapter kind): which 0 the callback thread, 1 the queueing thread.
 */
public final class ThreadSupplier {
    public final int trackType;
    public final int which;

    public ThreadSupplier(int trackType, int which) {
        this.trackType = trackType;
        this.which = which;
    }

    public Object get() {
        StringBuilder label = new StringBuilder(which == 0
                ? "ExoPlayer:MediaCodecAsyncAdapter:" : "ExoPlayer:MediaCodecQueueingThread:");
        if (trackType == C.TRACK_TYPE_AUDIO) {
            label.append("Audio");
        } else if (trackType == C.TRACK_TYPE_VIDEO) {
            label.append("Video");
        } else {
            label.append("Unknown(").append(trackType).append(")");
        }
        return new HandlerThread(label.toString());
    }
}
