package androidx.media3.session;

/** A media session's legacy side: j is its legacy session (a session.legacy.x_2), whose controller gets media buttons. */
public final class l1_2 {
    public Object j;

    public l1_2(Object legacySession) {
        this.j = legacySession;
    }
}
