package androidx.compose.foundation.lazy.layout;

import kotlin.jvm.functions.Function2;

public final class z_2 {
    public final k2.c_2 a;
    public final e0_2 b;
    // Cached entries by item key
    public final e1.j0_2 c;

    public z_2(k2.c_2 a, e0_2 b) {
        this.a = a;
        this.b = b;
        long[] emptyGroup = e1.q0_2.a;
        this.c = new e1.j0_2();
    }

    /**
     * An entry is reused only when its key, index and value all match. Otherwise a new entry
     * replaces it in the cache.
     */
    public final Function2 a(int index, Object key, Object value) {
        y_2 entry = (y_2) c.g(key);
        if (entry == null || entry.c != index || !fs.k.a(entry.b, value)) {
            y_2 created = new y_2(this, index, key, value);
            c.m(key, created);
            // The new entry's content is always null here, so it is created now and stored.
            return created.d == null ? (created.d = new androidx.compose.runtime.internal.ComposableLambdaImpl(818252804, true, new v_2(0, this, created))) : created.d;
        }
        androidx.compose.runtime.internal.ComposableLambdaImpl content = entry.d;
        if (content == null) {
            v_2 contentLambda = new v_2(0, entry.e, entry);
            content = new androidx.compose.runtime.internal.ComposableLambdaImpl(818252804, true, contentLambda);
            entry.d = content;
        }
        return content;
    }

    /**
     * A cached entry's value is returned first. Otherwise the value comes from the provider; a
     * null key, or an index of -1, gives null.
     */
    public final Object b(Object key) {
        q1.g_2 provider;
        if (key != null) {
            y_2 entry = (y_2) c.g(key);
            if (entry != null) {
                return entry.b;
            }
            provider = (q1.g_2) this.b.invoke();
            int index = provider.d.b(key);
            if (index != -1) {
                return provider.b(index);
            }
        }
        return null;
    }
}
