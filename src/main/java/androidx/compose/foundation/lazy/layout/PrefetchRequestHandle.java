package androidx.compose.foundation.lazy.layout;

/**
 * A prefetch request: b stays true while the request is wanted; x_2 case 1 clears it when the
 * owning prefetch state (PrefetchState) leaves the composition.
 */
public final class PrefetchRequestHandle {
    public boolean b = true;
}
