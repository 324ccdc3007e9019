package app.main;

/**
 * The main screen's state as the view model holds it; it starts at INITIAL and is READY once the
 * activity's start-up task has run (the splash stays while it is INITIAL).
 */
public enum BoundState {
    INITIAL,
    READY
}
