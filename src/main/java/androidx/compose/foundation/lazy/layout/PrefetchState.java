package androidx.compose.foundation.lazy.layout;

/**
 * A lazy layout's prefetch state: c is its current prefetch request (PrefetchRequestHandle), or null. w_2 case 3
 * collects these from the layout's nodes.
 */
public final class PrefetchState {
    public PrefetchRequestHandle c;
}
