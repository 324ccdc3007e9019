package androidx.compose.runtime;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A composition's record of the state objects it read (z, its read observer) and those written
 * while it was applied (A, its write observer), so the recomposer knows what to invalidate.
 */
public final class StateAccessRecord {
    public final Set<Object> reads = new LinkedHashSet<>();
    public final Set<Object> writes = new LinkedHashSet<>();

    public void z(Object value) {
        synchronized (reads) {
            reads.add(value);
        }
    }

    public void A(Object value) {
        synchronized (writes) {
            writes.add(value);
        }
    }
}
