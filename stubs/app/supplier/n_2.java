package app.supplier;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): the kinds of session event.
 */
public enum n_2 {
    SESSION_START
}
