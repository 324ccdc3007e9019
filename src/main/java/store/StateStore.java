package store;

/** A state value ServiceConnectionState's second form starts in binder; holds the given initial value. */
public final class StateStore {
    public int value;

    public StateStore(int value) {
        this.value = value;
    }
}
