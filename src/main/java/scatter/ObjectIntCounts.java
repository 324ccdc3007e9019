package scatter;

import java.util.HashMap;

/** An int per object: the token of the last pass in which a scope read that object. */
public final class ObjectIntCounts extends HashMap<Object, Integer> {
    public int getOrDefault(Object key, int fallback) {
        Integer value = get(key);
        return value != null ? value : fallback;
    }
}
