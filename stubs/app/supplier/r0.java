package app.supplier;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): the details of a session (id, first session id, index, start time).
 */
public final class r0 {
    public final String a;
    public final String b;
    public final int c;
    public final long d;

    public r0(String sessionId, String firstSessionId, int index, long startTime) {
        this.a = sessionId;
        this.b = firstSessionId;
        this.c = index;
        this.d = startTime;
    }
}
