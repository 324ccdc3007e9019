package session;

/**
 * The "session" block of the crash-report settings: how many custom exception events a session
 * may record.
 */
public final class CustomExceptionConfig {
    public final int maxCustomExceptionEvents;

    public CustomExceptionConfig(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
