package cache;

/**
 * Listener type of the secure web view's cachePerformanceListener property (the view keeps none:
 * the property reads null and ignores what is set).
 */
public interface CachePerformanceListener {
}
