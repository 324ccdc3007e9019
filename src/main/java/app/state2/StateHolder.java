package app.state2;

/**
 * A state of a kind, kept in a scope from a start index, with the tracker of its values
 * (app.imageanalysis.MiscUtils.createWithDefaults fills in the scope and index where they are left
 * out).
 */
public final class StateHolder {
    public final int kind;
    public final StateScope scope;
    public final int index;
    public final StateTracker tracker;

    public StateHolder(int kind, StateScope scope, int index, StateTracker tracker) {
        this.kind = kind;
        this.scope = scope;
        this.index = index;
        this.tracker = tracker;
    }
}
