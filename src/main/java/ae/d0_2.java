package ae;

import androidx.compose.runtime.internal.AtomicInt;

/**
 * A holder of a live count (b, the runtime's AtomicInt): lazy-layout y0_2 kind 1 runs its callback
 * only while the count reads zero.
 */
public final class d0_2 {
    public final AtomicInt b;

    public d0_2(AtomicInt b) {
        this.b = b;
    }
}
