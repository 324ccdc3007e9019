package app.state2;

/** Tracks the values a state holder takes. */
public final class StateTracker {
}
