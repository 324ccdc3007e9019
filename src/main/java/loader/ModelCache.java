package loader;

import java.util.LinkedHashMap;

/**
 * A least-recently-used cache of models.
 */
public class ModelCache {
    public final long maxSize;
    private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>(16, 0.75f, true);

    public ModelCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized Object get(Object key) {
        return entries.get(key);
    }

    /** Keeps the newest maxSize entries. */
    public synchronized void put(Object key, Object value) {
        entries.put(key, value);
        while (entries.size() > maxSize) {
            Object eldest = entries.keySet().iterator().next();
            entries.remove(eldest);
        }
    }
}
