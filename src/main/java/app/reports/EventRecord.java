package app.reports;

import java.util.Map;

/**
 * One error event of a session, stamped in whole seconds.
 */
public final class EventRecord {
    public final String sessionId;
    public final long timestampSeconds;
    public final Map customKeys;

    public EventRecord(String sessionId, long timestampSeconds, Map customKeys) {
        this.sessionId = sessionId;
        this.timestampSeconds = timestampSeconds;
        this.customKeys = customKeys;
    }
}
