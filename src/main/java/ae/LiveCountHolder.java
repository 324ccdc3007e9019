package ae;

import androidx.compose.runtime.internal.AtomicInt;

/**
 * A holder of a live count (b, the runtime's AtomicInt): lazy-layout y0_2 kind 1 runs its callback
 * only while the count reads zero.
 */
public final class LiveCountHolder {
    public final AtomicInt b;

    public LiveCountHolder(AtomicInt b) {
        this.b = b;
    }
}
