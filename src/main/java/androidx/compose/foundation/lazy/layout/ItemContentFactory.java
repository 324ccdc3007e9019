/*
 * Caches item content per key. a() hands out the content for an item and reuses an entry's content
 * only while its index matches and its stored value passes the fs.k.a check. b() answers a key's
 * value from the cache first and falls back to the provider that field b yields when invoked.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;

import kotlin.jvm.functions.Function2;

public final class ItemContentFactory {
    public final SaveableStateHolder a;
    public final e0_2 b;
    // Cached entries by item key
    public final MutableScatterMap c;

    public ItemContentFactory(SaveableStateHolder a, e0_2 b) {
        this.a = a;
        this.b = b;
        long[] emptyGroup = ScatterMapKt.EmptyGroup;
        this.c = new MutableScatterMap();
    }

    /**
     * A missing entry, a moved index or a value that fails the check replaces the key's cache slot
     * with a new entry, so older content for that key is dropped. For example, key "x" cached at
     * index 3 and requested at index 4 gets a fresh entry.
     */
    public final Function2 a(int index, Object key, Object value) {
        ItemContentEntry entry = (ItemContentEntry) c.get(key);
        if (entry == null || entry.c != index || !fs.k.a(entry.b, value)) {
            ItemContentEntry created = new ItemContentEntry(this, index, key, value);
            c.set(key, created);
            // A newly built entry never has content yet, so this branch always builds a new lambda
            // for it.
            return created.d == null ? (created.d = new androidx.compose.runtime.internal.ComposableLambdaImpl(818252804, true, new v_2(0, this, created))) : created.d;
        }
        androidx.compose.runtime.internal.ComposableLambdaImpl content = entry.d;
        // Content for a reused entry is built at most once and then returned on every later call.
        if (content == null) {
            v_2 contentLambda = new v_2(0, entry.e, entry);
            content = new androidx.compose.runtime.internal.ComposableLambdaImpl(818252804, true, contentLambda);
            entry.d = content;
        }
        return content;
    }

    /**
     * A null key, or a key the provider reports as index -1, yields null. A cached entry's value
     * wins over the provider's content type.
     */
    public final Object b(Object key) {
        LazyLayoutItemProvider provider;
        if (key != null) {
            ItemContentEntry entry = (ItemContentEntry) c.get(key);
            if (entry != null) {
                return entry.b;
            }
            provider = (LazyLayoutItemProvider) this.b.invoke();
            int index = provider.getIndex(key);
            if (index != -1) {
                return provider.getContentType(index);
            }
        }
        return null;
    }
}
