package cache;

import kotlinx.coroutines.CoroutineScope;

/**
 * A cache session: the scope its work runs in and the storage it writes to, both set when the
 * session starts; closing it (AudioTaskFunction kind 2) cancels the scope, stops the session and
 * closes its storage.
 */
public final class CacheSession {
    public CoroutineScope scope;
    public CacheStorage storage;
    public boolean running;

    /** The session takes no more work. */
    public final void stop() {
        this.running = false;
    }
}
