package androidx.compose.foundation.lazy.layout;

/**
 * Cache entry for one item. The factory replaces it whenever the index or value no longer match.
 */
public final class ItemContentEntry {
    // Composable content, created on first request
    public androidx.compose.runtime.internal.ComposableLambdaImpl d;
    // Index the entry was created for
    public int c;
    // Factory that owns this entry
    public final ItemContentFactory e;
    // Item key
    public final Object a;
    // Value compared when the entry is reused
    public final Object b;

    public ItemContentEntry(ItemContentFactory owner, int index, Object key, Object value) {
        this.e = owner;
        this.a = key;
        this.b = value;
        this.c = index;
    }
}
