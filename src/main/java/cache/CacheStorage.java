package cache;

import java.io.Closeable;

/**
 * What a cache session writes to: its primary resource and, when it has one, a secondary one;
 * closing the session closes both, the primary first.
 */
public final class CacheStorage {
    public final Closeable primaryResource;
    public final Closeable secondaryResource;

    public CacheStorage(Closeable primaryResource, Closeable secondaryResource) {
        this.primaryResource = primaryResource;
        this.secondaryResource = secondaryResource;
    }
}
