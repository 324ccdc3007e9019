package node;

import java.util.Comparator;

/**
 * The order nodes are kept in.
 */
public final class StateRecord {
    /** Shallower nodes first; nodes of one depth by identity. */
    public static final Comparator<PagesCallback> COMPARATOR = (a, b) -> {
        int byDepth = Integer.compare(a.getDepth(), b.getDepth());
        return byDepth != 0 ? byDepth : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    };

    private StateRecord() {
    }
}
