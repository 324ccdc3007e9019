package app.supplier;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): what a session start event says about the session.
 */
public final class a1_2 {
    public final String sessionId;
    public final String firstSessionId;
    public final int index;
    public final long startTime;
    public final lk.k status;
    public final String installationId;
    public final String authToken;

    public a1_2(String sessionId, String firstSessionId, int index, long startTime, lk.k status, String installationId, String authToken) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.index = index;
        this.startTime = startTime;
        this.status = status;
        this.installationId = installationId;
        this.authToken = authToken;
    }
}
