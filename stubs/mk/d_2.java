package mk;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): the names of the SDKs that subscribe to sessions.
 */
public enum d_2 {
    CRASHLYTICS,
    PERFORMANCE
}
