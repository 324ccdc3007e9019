package sync;

/** A node of a future's listener list (the atomic helper's j swaps the list's head). */
public final class ListenerNode {
}
