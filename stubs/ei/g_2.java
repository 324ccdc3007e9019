package ei;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): the Firebase app a session belongs to (its application id).
 */
public final class g_2 {
    public final String a;

    public g_2(String applicationId) {
        this.a = applicationId;
    }
}
