package cache;

/** One entry of a CacheRegistry. */
public final class CacheEntry {
}
