package app.snapshot;

import kotlin.jvm.functions.Function1;

/**
 * The current state snapshot of each thread.
 */
public final class Snapshots {
    private static final ThreadLocal<StateSnapshot> CURRENT = new ThreadLocal<>();

    private Snapshots() {
    }

    public static StateSnapshot current() {
        return CURRENT.get();
    }

    /** Makes a snapshot inside the given one current, and returns the one that was current. */
    public static StateSnapshot enter(StateSnapshot snapshot) {
        StateSnapshot previous = CURRENT.get();
        CURRENT.set(new StateSnapshot(snapshot, snapshot == null ? null : snapshot.getReadObserver()));
        return previous;
    }

    /** Makes previous current again. */
    public static void leave(StateSnapshot snapshot, StateSnapshot previous, Function1 readObserver) {
        CURRENT.set(previous);
    }
}
