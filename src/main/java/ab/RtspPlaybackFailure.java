package ab;

import java.io.IOException;

/** An RTSP session failed (for example its authentication could not be answered). */
public final class RtspPlaybackFailure extends IOException {
    public RtspPlaybackFailure(Throwable cause) {
        super(cause);
    }
}
