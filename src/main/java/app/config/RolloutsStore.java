package app.config;

/**
 * Holds the latest RolloutsPayload, or null before one is stored.
 */
public class RolloutsStore {
    private RolloutsPayload current;

    public synchronized RolloutsPayload get() {
        return current;
    }

    public synchronized void put(RolloutsPayload payload) {
        current = payload;
    }
}
