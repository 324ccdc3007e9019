package sync;

/** A thread parked on a future, a node of its waiters' list (the atomic helper's D, E and l link them). */
public final class WaitNode {
}
