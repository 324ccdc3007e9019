package polling;

/** Work to run again each time the broadcast it waits for arrives. */
public interface PollingTask {
    void poll();
}
