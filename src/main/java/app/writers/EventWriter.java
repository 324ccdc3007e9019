package app.writers;

import app.reports.EventRecord;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes error events of sessions.
 */
public class EventWriter {
    public final List<String> written = new ArrayList<>();

    /** Records the error of a thread as an event of the given type. */
    public synchronized void write(Throwable error, Thread thread, String type, EventRecord event, boolean fatal) {
        written.add(event.sessionId + " " + event.timestampSeconds + " " + type + (fatal ? " fatal " : " ") + thread.getName() + ": " + error);
    }
}
