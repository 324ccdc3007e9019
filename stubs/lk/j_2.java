package lk;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): whether an SDK collects data for a session.
 */
public enum j_2 {
    COLLECTION_SDK_NOT_INSTALLED,
    COLLECTION_ENABLED,
    COLLECTION_DISABLED
}
