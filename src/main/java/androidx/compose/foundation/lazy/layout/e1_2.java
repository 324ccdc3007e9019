package androidx.compose.foundation.lazy.layout;

/**
 * A prefetch request: b stays true while the request is wanted; x_2 case 1 clears it when the
 * owning prefetch state (n0_2) leaves the composition.
 */
public final class e1_2 {
    public boolean b = true;
}
