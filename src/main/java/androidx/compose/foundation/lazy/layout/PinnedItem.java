package androidx.compose.foundation.lazy.layout;

/**
 * One pinned item of a lazy layout: a is its key, c its last known index, f is set once the item
 * has left the composition (x_2 case 2). The measure pass (v_2) keeps a pinned item's index
 * composed while it is outside the visible range.
 */
public final class PinnedItem {
    public final Object a;
    public int c;
    public boolean f;

    public PinnedItem(Object key, int index) {
        this.a = key;
        this.c = index;
    }
}
