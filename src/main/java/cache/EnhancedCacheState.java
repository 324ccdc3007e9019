package cache;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide state of the web view's enhanced cache: whether it has been started.
 */
public final class EnhancedCacheState {
    public static final AtomicBoolean started = new AtomicBoolean(false);

    private EnhancedCacheState() {
    }
}
