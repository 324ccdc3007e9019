package camera;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera capture session: its state and its queue of capture requests.
 */
public class CaptureSession {
    public enum State {
        UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED
    }

    /** Requests still to be sent; cancel drops them. */
    public static final class RequestQueue {
        public final List<Object> pending = new ArrayList<>();

        public synchronized void cancel() {
            pending.clear();
        }
    }

    public final Object lock = new Object();
    public final RequestQueue requestQueue = new RequestQueue();
    public State state = State.UNINITIALIZED;

    /** Ends the session: no more requests go out. */
    public void finishClose() {
        synchronized (lock) {
            requestQueue.cancel();
            state = State.RELEASED;
        }
    }
}
