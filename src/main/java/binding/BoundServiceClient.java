package binding;

import android.os.Handler;
import android.os.IBinder;

import androidx.media3.session.TaggedLogger;

/**
 * A client bound to a service through a PlaybackServiceConnection of a kind other than 0: the
 * connection logs through its logger and posts each connect and disconnect to its handler, where
 * the bound service's binder is kept or dropped.
 */
public class BoundServiceClient {
    public final TaggedLogger logger;
    private final Handler handler;
    public IBinder service;

    public BoundServiceClient(TaggedLogger logger, Handler handler) {
        this.logger = logger;
        this.handler = handler;
    }

    public Handler handler() {
        return handler;
    }
}
