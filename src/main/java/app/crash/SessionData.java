package app.crash;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The current crash-report session.
 */
public class SessionData {
    public final String id;
    /** Set while the session is being written; errors are dropped meanwhile. */
    public final AtomicBoolean busy = new AtomicBoolean(false);

    public SessionData(String id) {
        this.id = id;
    }
}
