package app.snapshot;

import kotlin.jvm.functions.Function1;

/**
 * A state snapshot and the observer told of the reads made in it.
 */
public class StateSnapshot {
    private final Function1 readObserver;
    public final StateSnapshot parent;

    public StateSnapshot(StateSnapshot parent, Function1 readObserver) {
        this.parent = parent;
        this.readObserver = readObserver;
    }

    public Function1 getReadObserver() {
        return readObserver;
    }
}
