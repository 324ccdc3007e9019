package sync;

/** A future whose waiters, listeners and value the atomic helper's k, l and j set by compare-and-swap. */
public final class SyncState {
}
