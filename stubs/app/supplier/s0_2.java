package app.supplier;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): a session event: the session's data and the app it comes from.
 */
public final class s0_2 {
    public final a1_2 session;
    public final String app;

    public s0_2(a1_2 session, String app) {
        this.session = session;
        this.app = app;
    }
}
