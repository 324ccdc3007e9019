package app.crash;

import app.writers.EventWriter;

/**
 * Records non-fatal errors into the open session.
 */
public class CrashReporter {
    public SessionData session;
    public final EventWriter writer;

    public CrashReporter(EventWriter writer) {
        this.writer = writer;
    }

    /** The id of the open session, or null. */
    public String sessionId() {
        return session == null ? null : session.id;
    }
}
