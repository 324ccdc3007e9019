package androidx.media3.session;

/** A media session's legacy side: j is its legacy session (a session.legacy.x_2), whose controller gets media buttons. */
public final class LegacySessionHolder {
    public Object j;

    public LegacySessionHolder(Object legacySession) {
        this.j = legacySession;
    }
}
