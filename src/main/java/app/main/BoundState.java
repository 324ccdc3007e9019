package app.main;

/**
 * The main screen's state as the view model holds it; it starts at INITIAL.
 */
public enum BoundState {
    INITIAL
}
