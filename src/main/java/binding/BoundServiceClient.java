package binding;

import android.os.Handler;
import android.os.IBinder;

import androidx.media3.session.e0_2;

/**
 * A client bound to a service through a PlaybackServiceConnection of a kind other than 0: the
 * connection logs through its logger and posts each connect and disconnect to its handler, where
 * the bound service's binder is kept or dropped.
 */
public class BoundServiceClient {
    public final e0_2 logger;
    private final Handler handler;
    public IBinder service;

    public BoundServiceClient(e0_2 logger, Handler handler) {
        this.logger = logger;
        this.handler = handler;
    }

    public Handler handler() {
        return handler;
    }
}
