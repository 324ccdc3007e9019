package ih;

import androidx.media3.session.ResourceHolder;

import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;

/**
 * Builds the immutable map of a builder's first n entries, stored as alternating keys and values.
 * A key given again keeps its first place and takes the later value; the first such key is
 * recorded on the builder (its second), which decides whether to throw.
 */
public final class ArrayBackedMap {
    private ArrayBackedMap() {
    }

    public static ImmutableMap<Object, Object> create(int n, Object[] alternatingKeysAndValues, ResourceHolder builder) {
        LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();
        for (int i = 0; i < n; i++) {
            Object key = alternatingKeysAndValues[2 * i];
            Object value = alternatingKeysAndValues[2 * i + 1];
            Object previous = entries.put(key, value);
            if (previous != null && builder != null && builder.second == null) {
                builder.second = new DuplicateKeyRecord(key, previous, value);
            }
        }
        return ImmutableMap.copyOf(entries);
    }
}
